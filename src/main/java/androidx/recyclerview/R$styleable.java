package androidx.recyclerview;

/**
 * Each index below is a position in the RecyclerView array, so it must stay in step with that
 * array's element order.
 */
public final class R$styleable {
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
    /**
     * Attribute identifiers in the order the indexes above refer to; reordering them breaks
     * attribute lookup.
     */
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969257, 2130969597, 2130969690, 2130969701};
}
