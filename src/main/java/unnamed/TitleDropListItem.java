package unnamed;

/**
 * An item of a web page's title drop-down list, as the navigation bar shows it.
 */
public class TitleDropListItem {
}
