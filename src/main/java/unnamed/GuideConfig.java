/*
 * Plain mutable holder for the four texts of one guide bubble; a null or empty button text hides
 * that button in GuidePopup.setTexts.
 */
package unnamed;

/**
 * The texts of one guide bubble.
 */
public class GuideConfig {
    public CharSequence title;
    public CharSequence description;
    public CharSequence nextText;
    public CharSequence cancelText;
}
