package androidx.recyclerview;

/**
 * The R classes that RecyclerView reads.
 */
public final class R {

    /**
     * Resource identifier of the attribute that supplies the default RecyclerView style.
     */
    public static final class attr {
        public static final int recyclerViewStyle = 2130969589;
    }

    /**
     * Dimension resource identifiers that size the fast-scroll thumb, its margin and its minimum
     * range.
     */
    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131166136;
        public static final int fastscroll_margin = 2131166137;
        public static final int fastscroll_minimum_range = 2131166138;
    }

    /**
     * Each index below is a position in the RecyclerView array, so it must stay in step with that
     * array's element order.
     */
    public static final class styleable {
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
}
