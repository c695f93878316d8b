package app.core.data.mapping;

/** The key of the inline player of a list position. */
public final class ItemPositionMapper {

    private ItemPositionMapper() {
    }

    public static String toItemKey(int position) {
        return "item_" + position;
    }
}
