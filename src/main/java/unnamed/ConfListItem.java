package unnamed;

/** One entry of the conference home lists. */
public class ConfListItem {
}
