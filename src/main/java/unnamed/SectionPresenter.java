package unnamed;

/**
 * Presenter of one section of a search template screen.
 */
public interface SectionPresenter {
}
