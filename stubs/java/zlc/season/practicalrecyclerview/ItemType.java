/**
 * Stand-in for the unserved library PracticalRecyclerView (zlc.season.practicalrecyclerview): an adapter
 * item tells its view type.
 */
package zlc.season.practicalrecyclerview;

public interface ItemType {
    int itemType();
}
