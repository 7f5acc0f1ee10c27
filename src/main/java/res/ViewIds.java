/*
 * Re-exports view ids from R, grouped by prefix: control*, effect*, tab*, plus a few unprefixed
 * ids for a list, a seek bar and a pager. Each constant is a direct reference to an R id. Renaming
 * or removing that id in a layout therefore breaks the build here as well as at the lookup. The
 * class cannot be instantiated.
 */
package res;

/** View ids that the app/ui/binding classes look up. */
public final class ViewIds {
    /**
     * The control* group, kept in alphabetical order like the other groups, so a new id goes in by
     * name.
     */
    public static final int controlBottomLayout = R.id.controlBottomLayout;
    public static final int controlButton = R.id.controlButton;
    public static final int controlCheckGroup = R.id.controlCheckGroup;
    public static final int controlContent = R.id.controlContent;
    public static final int controlDivider = R.id.controlDivider;
    public static final int controlEmptyText = R.id.controlEmptyText;
    public static final int controlFirstCheck = R.id.controlFirstCheck;
    public static final int controlImage = R.id.controlImage;
    public static final int controlMiddleLayout = R.id.controlMiddleLayout;
    public static final int controlSecondCheck = R.id.controlSecondCheck;
    public static final int controlSeekBar = R.id.controlSeekBar;
    public static final int controlSubtitle = R.id.controlSubtitle;
    public static final int controlThirdCheck = R.id.controlThirdCheck;
    public static final int controlTitle = R.id.controlTitle;
    public static final int controlTopLayout = R.id.controlTopLayout;
    public static final int controlTouchImage = R.id.controlTouchImage;
    /**
     * The effect* group numbers its lists first to fourth and its seek bars first and second.
     * Nothing here ties that numbering to their order on screen.
     */
    public static final int effectBottomLayout = R.id.effectBottomLayout;
    public static final int effectButton = R.id.effectButton;
    public static final int effectFirstList = R.id.effectFirstList;
    public static final int effectFirstSeekBar = R.id.effectFirstSeekBar;
    public static final int effectFooterDivider = R.id.effectFooterDivider;
    public static final int effectFourthList = R.id.effectFourthList;
    public static final int effectImage = R.id.effectImage;
    public static final int effectMiddleLayout = R.id.effectMiddleLayout;
    public static final int effectOverlay = R.id.effectOverlay;
    public static final int effectPanelDivider = R.id.effectPanelDivider;
    public static final int effectSecondList = R.id.effectSecondList;
    public static final int effectSecondSeekBar = R.id.effectSecondSeekBar;
    public static final int effectThirdList = R.id.effectThirdList;
    public static final int effectTitle = R.id.effectTitle;
    public static final int effectTopLayout = R.id.effectTopLayout;
    /**
     * Unprefixed ids. findViewById on one of these returns the first view in the inflated tree
     * that carries the id.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int seekBar = R.id.seekBar;
    /**
     * The tab* group: a divider, an image, the tab layout and its left and right parts, followed
     * by the pager id.
     */
    public static final int tabDivider = R.id.tabDivider;
    public static final int tabImage = R.id.tabImage;
    public static final int tabLayout = R.id.tabLayout;
    public static final int tabLeftLayout = R.id.tabLeftLayout;
    public static final int tabRightLayout = R.id.tabRightLayout;
    public static final int viewPager = R.id.viewPager;

    private ViewIds() {
    }
}
