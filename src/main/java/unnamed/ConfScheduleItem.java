package unnamed;

/** A scheduled conference in the conference home list. */
public class ConfScheduleItem extends ConfListItem {
}
