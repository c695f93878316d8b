/*
 * Shows one section as a toolbar plus a stack of row fragments. onCreate reads the section from
 * the arguments and the style and profile flags, onViewCreated builds the toolbar, and loadRows
 * adds one child fragment per section item, tagged with the row's parameters string. The toolbar
 * step filters the left and right nav links by cast, sign-in and premium state and turns them into
 * buttons. A cast link among the right links is pulled out and becomes a separate cast button with
 * its own dialogs, and CastManager callbacks then change that button's drawable. Pause, resume and
 * back-stack refreshes are passed to a host that must implement RowActions.
 */
package app.tv.section;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import app.cast.CastManager;
import app.config.ColorResources;
import app.core.data.SettingsStore;
import app.epg.header.GriddedEpgScheduleHeader;
import app.epg.header.NavButtonView;
import app.events.CastStateEvent;
import app.remote.RemoteCastController;
import app.core.session.UserSession;
import app.style.AuthenticatedNavStyle;
import app.style.HeadersProvider;
import app.style.IconText;
import app.style.ListState;
import app.style.NavLink;
import app.style.NavNotification;
import app.style.Navigation;
import app.style.ProgressMask;
import app.style.RowConfig;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.view.ViewStyler;
import app.theme.ColorScheme.ColorSpec;
import app.tv.config.model.HeaderItem;
import app.ui.episodedetail.AlternateRowFragment;
import app.ui.episodedetail.ContentRowFragment;
import app.ui.episodedetail.RowItemFragment;
import app.core.ui.fragments.rows.StandardRowFragment;
import app.ui.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import androidx.lifecycle.LifecycleOwner;

public class SectionFragment2 extends BaseToolbarFragment implements ToolBarRefreshable, CastManager.Listener {

    /**
     * Created by loadRows for EPG sections and removed again in onDestroy. Because loadRows checks
     * this field for null, it creates at most one header while this field is set.
     */
    public GriddedEpgScheduleHeader epgHeader;
    public Space headerSpace;
    /**
     * Set only when setupToolbar inflates the cast button. It stays null otherwise, so every cast
     * callback checks it before changing the drawable.
     */
    public ImageView castButton;
    /**
     * connectDialog, pairingDialog and pairingCodeDialog are built by initCastDialogs. The code
     * allows connectDialog to stay null even after that runs.
     */
    public Dialog connectDialog;
    public AlertDialog pairingDialog;
    public AlertDialog pairingCodeDialog;
    /**
     * Read from the arguments in onCreate. clearRows, loadRows and setupToolbar all return early
     * while it is null.
     */
    public HeadersProvider section = null;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Used as both the width and the height of each nav button. It stays WRAP_CONTENT unless
     * onCreate computes a size from the icon ratio.
     */
    public int navButtonSize = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int navButtonMargin = 0;
    /**
     * Read once in onCreate. When true, the toolbar shows a back icon instead of the left nav
     * links.
     */
    public boolean hasBackStack = false;
    public boolean enableTitle = true;
    /**
     * Taken once from the app services in the constructor. onStart and setupToolbar register on
     * it, and onStop unregisters.
     */
    public final CastManager castSession;
    public float widthRatio;
    /**
     * Taken from the style's round-corner flag and passed to ColorResources.getRowCount when
     * choosing how many rows to show.
     */
    public boolean compactRows;
    /**
     * Row cap used instead of the normal row count for EPG sections. onCreate passes 100 as the
     * default.
     */
    public int maxItems;
    /**
     * Profile flag. When true, isCastAvailable is false and setupToolbar never inflates the cast
     * button.
     */
    public boolean castDisabled;

    public SectionFragment2() {
        castSession = App.instance.services.getCastManager();
    }

    @Override
    public void onCastOpening() {
        if (castButton != null) {
            // The background is replaced and then started, because an AnimationDrawable does not
            // animate until start is called.
            castButton.setBackgroundResource(com.toongoggles.app.R.drawable.cast_openning);
            ((AnimationDrawable) castButton.getBackground()).start();
        }
    }


    @Override
    public void showPairingCodeDialog() {
        // Relies on initCastDialogs having built pairingCodeDialog before the cast manager calls
        // back.
        pairingCodeDialog.show();
    }

    @Override
    public void showPairingDialog() {
        pairingDialog.show();
    }


    @Override
    public void onConnectionEnded() {
        Timber.d("onConnectionEnded");

        // Closes any pairing prompt that is still open. A normal end passes false, so no failure
        // toast is shown.
        if (pairingDialog.isShowing()) {
            pairingDialog.dismiss();
        }
        onCastDisconnected(false);

    }

    @Override
    public void onConnectionFailed() {
        Timber.d("onConnectionFailed");
        // Passing true makes onCastDisconnected show the failure toast as well as resetting the
        // button.
        onCastDisconnected(true);
    }

    @Override
    public void onRegisterSuccess() {
        Timber.d("onRegisterSuccess");

        // Once registration succeeds, the pairing prompt is no longer needed, and the button
        // switches to the connected drawable.
        if (pairingDialog.isShowing()) {
            pairingDialog.dismiss();
        }

        if (castButton != null) {
            castButton.setBackgroundResource(com.toongoggles.app.R.drawable.cast_on);
        }
    }

    @Override
    public String toString() {
        // Gives a label for logs: the section title, or ? when there is no section, followed by
        // hashCode() to tell instances apart.
        return (section != null ? section.getTitle() : "?") + " @" + hashCode();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compactRows = styleConfig.f(StyleConfig::isRoundCorners).j(false);
        maxItems = styleConfig.f(StyleConfig::getEpgRowLimit).j(100);
        castDisabled = userProfile.f(UserProfile::isCastDisabled).j(false);
        widthRatio = styleConfig.f(StyleConfig::getNavIconRatio).j(0f);

        if (u_3 != null) {
            // Section is read from the arguments only while it is null, so the debug cast link below
            // is added at most once per instance. It changes the shared Navigation in place.
            if (section == null) {
                section = (HeadersProvider) u_3.getSerializable("section");
                if ( section != null && section.getNav() != null ) {
                    if (ColorResources.castDebugLevel > 0) {
                        List<NavLink> links = section.getNav().getRight();
                        NavLink castLink = new NavLink();
                        castLink.setIcon("cast_off");
                        castLink.setLink("nav://cast");
                        links.add(castLink);
                        section.getNav().setRight(links);
                    }
                }
            }
            if (section != null) {
                title = UiUtils.getTitleText(t0(), section.getTitle());
                logoResId = UiUtils.getLogoResource(t0(), section.getLogo());
            }

        }
        // The button side is the ratio times the toolbar height less 20dp. For example, a ratio of
        // 0.5 and a 120px toolbar, where dpToPx(20f) is 40, gives (int)(0.5 * 80) = 40px. With a
        // zero ratio or a zero height the size stays WRAP_CONTENT.
        if ( widthRatio != 0f && toolbarHeight != 0 )
            navButtonSize = (int) ( widthRatio * ( toolbarHeight - UiUtils.dpToPx(20f) ) );
        // Half the toolbar margin is used twice: on both ends of the toolbar and before each
        // button. For example, a margin of 16 gives 8.
        navButtonMargin = toolbarMargin / 2;

        // Read only at creation, so a later change in back-stack depth does not update
        // hasBackStack.
        if (q0() instanceof CODESMainActivity)
            hasBackStack = ((CODESMainActivity) q0()).getBackStackDepth() > 0;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerSpace = view.findViewById(com.toongoggles.app.R.id.space_video_header);
        setupToolbar();
    }

    public List<NavLink> filterNavLinks(List<NavLink> links) {
        if (links == null || links.isEmpty())
            return null;
        ArrayList<NavLink> list = new ArrayList<>();
        for (NavLink link : links) {
            // Each nested condition tests one of the three rules, and a link reaches list.add only
            // when all three pass.
            if ( SettingsStore.getInstance().mapProfile(UserProfile::isCastEnabled).j(false)
                    || TextUtils.isEmpty(link.getLink())
                    || !link.getLink().equalsIgnoreCase("nav://cast") ) {
                if ( !UserSession.isLoggedIn() || TextUtils.isEmpty(link.getLink()) || (!link.getLink().equalsIgnoreCase("nav://login") && !link.getLink().equalsIgnoreCase("nav://register") && !link.getLink().equalsIgnoreCase("nav://loginRegister")) ) {
                    if ( SettingsStore.getInstance().mapProfile(UserProfile::isPremiumEnabled).j(false)
                            || TextUtils.isEmpty(link.getLink())
                            || !link.getLink().equalsIgnoreCase("nav://premium") ) {
                        list.add(link);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Runs a separate transaction for each non-null fragment listed by s0().N(). Returns early
     * while T, the section or its items are null.
     */
    public void clearRows() {
        Timber.d("clearRows");

        if ( T == null || section == null || section.getItems() == null )
            return;

        for ( int i = 0, size = s0().N().size(); i < size; i++ ) {
            Fragment frag = s0().N().get(i);
            if ( frag != null ) {
                g.o.b.a transaction = new g.o.b.a(s0());
                transaction.i(frag);
                transaction.e();
            }
        }
    }

    /**
     * Adds up to numRows rows from the section's items, in order. A row is skipped when s0().I
     * already returns something for its parameters string, so repeated calls do not add a row
     * twice.
     */
    public void loadRows() {
        if (T == null ||section == null || section.getItems() == null)
            return;

        // EPG sections use maxItems instead of the normal row count. The loop also stops at the
        // item count, so a limit of 100 with 7 items adds 7 rows.
        int numRows = ColorResources.getRowCount(compactRows, true);
        if (section.isEPG())
            numRows = maxItems;
        section.setEnableTitle(enableTitle);

        for (int i = 0; i < numRows && i < section.getItems().size(); i++) {
            ListState row = (ListState) section.getItems().get(i);

            // When titles are off, each row's title is blanked before prepare runs.
            if ( !enableTitle )
                row.setTitle("");
            row.prepare();
            // The config is set here and again after the debug block. The second call picks up the
            // channel-number and header flags, which debug level above 2 can switch on.
            row.setConfig(new RowConfig(section.getSection(), section.getItemsStyle(), section.getShowcaseStartIndex(), row.isEPG(), section.isEPGChannelNumbersEnabled(), section.isEPGScheduleHeaderEnabled()));

            // Above level 0, rows with the getvideosegments endpoint get setGridView("YES"). Above
            // level 2, channel numbers and the schedule header are forced on for the whole
            // section, which also affects rows not yet handled.
            if (ColorResources.epgDebugLevel > 0) {
                if (row.getEndpoint().equals("getvideosegments"))
                    row.setGridView("YES");

                if (ColorResources.epgDebugLevel > 2) {
                    section.setEPGChannelNumbersEnabled(true);
                    section.setEPGScheduleHeaderEnabled(true);
                }
            }

            // The header is created only while handling the first row, only for EPG sections with
            // the header enabled, and only if none exists yet. It is inserted at index 2 of the
            // parent of headerSpace.
            if (i == DEFAULT_INDEX && section.isEPGScheduleHeaderEnabled() && section.isEPG() && epgHeader == null) {
                epgHeader = new GriddedEpgScheduleHeader(t0(), section.isEPGChannelNumbersEnabled(), section.getEPGScheduleHeaderScaleFactor());
                ((ViewGroup) headerSpace.getParent()).addView(epgHeader, 2);
            }

            // A row with no timestamp gets the current time in whole seconds. For example,
            // 1700000000500 ms becomes 1700000000.
            if (row.getTimestamp() == 0)
                row.setTimestamp(System.currentTimeMillis() / 1000);

            row.setConfig(new RowConfig(section.getSection(), section.getItemsStyle(), section.getShowcaseStartIndex(), row.isEPG(), section.isEPGChannelNumbersEnabled(), section.isEPGScheduleHeaderEnabled()));

            if ( s0().I(row.getParameters().toString()) == null ) {
                try {
                    g.o.b.a transaction = new g.o.b.a(s0());
                    transaction.h(com.toongoggles.app.R.id.rows, createRowFragment(i, row), row.getParameters().toString(), 1);
                    transaction.e();
                }
                catch ( IllegalStateException e ) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Picks the fragment type from the row's layout. An empty layout gives a plain Fragment, grid
     * a ContentRowFragment that carries the row and the section's title flag, and table a
     * RowItemFragment that also gets the index. Any other layout gives an AlternateRowFragment or
     * a StandardRowFragment, chosen by the layout settings.
     */
    public final Fragment createRowFragment(int i, ListState row) {

        switch ( row.getLayout() ) {
            case "":
                return new Fragment();
            case "grid":
                boolean titleEnabled = section.isEnableTitle();
                Fragment gridFragment = new ContentRowFragment();
                Bundle gridArgs = new Bundle();
                gridArgs.putSerializable("param_row", row);
                gridArgs.putBoolean("param_isEnableTitle", titleEnabled);
                gridFragment.H1(gridArgs);
                return gridFragment;
            case "table":
                return RowItemFragment.newInstance(row, section.isEnableTitle(), i);
            default:
                if (App.instance.services.getLayoutSettings().useAlternateRows()) {
                    Fragment fragment = new AlternateRowFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("param_row", row);
                    fragment.H1(args);
                    return fragment;
                }
                Fragment fragment = new StandardRowFragment();
                Bundle args = new Bundle();
                args.putSerializable("param_row", row);
                fragment.H1(args);
                return fragment;
        }
    }


    @Override
    public void onPause() {
        // Sets mCalled directly instead of calling the superclass method, so the base class's
        // onPause body is not run. onResume, onStart, onStop and onDestroy do the same.
        mCalled = true;
        if ( epgHeader != null ) {
            // The header's refresh timer is stopped here and started again in onResume.
            epgHeader.cancelRefreshTimer();
        }

        // When a host is present it must be a RowActions, or the cast throws ClassCastException.
        Object host = getHostOptional().a;
        if ( host != null )
            ((RowActions) host).onChildPaused();
    }


    @Override
    public void onResume() {
        mCalled = true;

        if ( epgHeader != null )
            epgHeader.startRefreshTimer();

        // The host hears of the resume only when q0() is non-null and q0().C().K() is above zero.
        // The header timer is restarted either way.
        if ( q0() == null || q0().C().K() <= 0 )
            return;

        Object host = getHostOptional().a;
        if ( host != null )
            ((RowActions) host).onChildResumed();
    }


    @Override
    public void onStart() {
        mCalled = true;
        // Nothing is registered when casting is off or no button exists. The drawable is matched
        // to the current connection first, because the connection may have changed while the
        // fragment was stopped.
        if (!isCastAvailable() || castButton == null)
            return;

        if (castSession.isConnected()) {
            castButton.setBackgroundResource(com.toongoggles.app.R.drawable.cast_on);
        }
        else {
            castButton.setBackgroundResource(com.toongoggles.app.R.drawable.cast_off);
        }
        castSession.addListener(SectionFragment2.this);

    }


    @Override
    public void onStop() {
        mCalled = true;
        // Checks the same availability as onStart, but not the button, so removeListener also runs
        // when onStart returned early for a missing button.
        if (!isCastAvailable())
            return;
        castSession.removeListener(SectionFragment2.this);
    }


    /**
     * Clears the toolbar first, so repeated calls do not stack buttons. links must be non-null,
     * and null entries are skipped. Each button is navButtonSize square.
     */
    public final void addNavButtons(final LinearLayout toolbar, List<NavLink> links) {
        if (toolbar == null)
            return;
        toolbar.removeAllViews();
        toolbar.setClipChildren(false);
        toolbar.setClipToPadding(false);
        FrameLayout.LayoutParams navScrollViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        navScrollViewParams.setMarginEnd(navButtonMargin);
        navScrollViewParams.setMarginStart(navButtonMargin);
        navScrollViewParams.gravity = Gravity.CENTER_VERTICAL;
        toolbar.setLayoutParams(navScrollViewParams);
        for (final NavLink link : links) {
            if (link == null)
                continue;
            ColorSpec textStyle;
            LinearLayout.LayoutParams params;
            NavButtonView item = new NavButtonView(t0());
            params = new LinearLayout.LayoutParams(navButtonSize, navButtonSize);
            params.setMarginStart(navButtonMargin);
            item.setLayoutParams(params);
            // A title label is shown only when the link has a title, styled from the theme's
            // toolbar text style.
            if (link.getTitle() != null) {
                String itemTitle = link.getTitle();
                textStyle = App.instance.services.getThemeProvider().getToolbarTextStyle();
                item.titleView.setText(itemTitle);
                item.titleView.setTypeface(textStyle.typeface);
                item.titleView.setTextColor(textStyle.textColor);
                item.titleView.setTextSize(textStyle.textSize);
                item.titleView.setGravity(Gravity.CENTER_VERTICAL);
                item.titleView.setVisibility(View.VISIBLE);
            }

            AuthenticatedNavStyle authenticated = link.getAuthenticated();
            // Signed-in users get the link's authenticated style when one exists; everyone else
            // gets the plain icon, color filter and extras.
            if ( UserSession.isLoggedIn() && authenticated != null ) {
                Integer radius = authenticated.getRadius();
                String image = authenticated.getImage();
                Float opacity = authenticated.getOpacity();
                if (radius != null) {
                    item.iconView.setCornerRadius(radius);
                }
                if (image != null) {
                    item.backgroundColor = UiUtils.parseColor(image);
                    // A missing opacity becomes 0. The opacity is cast to int for applyBackground,
                    // so 0.6 is passed as 0.
                    if (opacity != null)
                        item.backgroundOpacity = opacity;
                    else
                        item.backgroundOpacity = 0.0f;
                    item.iconView.applyBackground(item.backgroundColor, (int) item.backgroundOpacity);
                }

                Context context = t0();

                item.setIcon(authenticated.getIcon());

                // The avatar observer is registered only when t0() is a LifecycleOwner and an avatar is
                // set, for as long as this view lives.
                if (context instanceof LifecycleOwner && authenticated.getAvatar() != null) {
                    UserSession.currentUser.observe(N0(), new AvatarUpdateObserver(SectionFragment2.this, item, authenticated));
                }
                // The background, notification and icon text are each applied only when the
                // holder's value is non-null.
                l.a.s_2 bg = authenticated.getBackgroundColor();
                ItemBindConsumer bindConsumer = new ItemBindConsumer(SectionFragment2.this, item);
                Object background = bg.a;
                if (background != null)
                    bindConsumer.accept((HeaderItem) background);
                Object notification = authenticated.getNotification().a;
                if (notification != null)
                    item.setNotification((NavNotification) notification);
                Object iconText = authenticated.getIconText().a;
                if (iconText != null)
                    item.setIconText((IconText) iconText);

            }

            else {

                item.setIcon(link.getIcon());
                item.setIconColorFilter(link.getIconColorFilter());

                l.a.s_2 bg = link.getBackgroundColor();
                ItemBindAction bindAction = new ItemBindAction(SectionFragment2.this, item);
                Object background = bg.a;
                if (background != null)
                    bindAction.accept((HeaderItem) background);

                Object notification = link.getNotification().a;
                if (notification != null)
                    item.setNotification((NavNotification) notification);
                Object iconText = link.getIconText().a;
                if (iconText != null)
                    item.setIconText((IconText) iconText);

                // Only the plain branch applies a progress mask.
                Object progressMask = link.getProgressMask().a;
                if (progressMask != null)
                    item.setProgressMask((ProgressMask) progressMask);
            }

            item.setOnClickListener(new NavLinkClickListener(link));

            toolbar.addView(item);
        }
    }

    @Override
    public void refreshToolBar() {
        // Safe to repeat because addNavButtons clears each toolbar before adding buttons.
        setupToolbar();
    }

    public void setupToolbar() {
        if ( T == null || section == null )
            return;

        Navigation navigation = section.getNav();
        // Runs before the navigation check, so the base toolbar is set up even for a section
        // without navigation.
        setupToolBar(T);
        if (navigation == null)
            return;
        View toolbarIcon = T.findViewById(com.toongoggles.app.R.id.ivLeft);
        if (!hasBackStack) {
            // The links are filtered into copies: the section's own Navigation keeps them all, so
            // a section made anew after a sign-in or sign-out filters them again. filterNavLinks
            // returns null for an empty or null list, and then no buttons are added.
            List<NavLink> leftLinks = filterNavLinks(navigation.getLeft());
            if (leftLinks != null) {
                LinearLayout toolbar = (LinearLayout) T.findViewById(com.toongoggles.app.R.id.leftToolBarButtons);
                addNavButtons(toolbar, leftLinks);
            }
            if (toolbarIcon != null)
                toolbarIcon.setVisibility(View.GONE);
        }
        else {
            // With a back stack, the left links are not shown. The host is asked to refresh its
            // navigation, and the left icon becomes a back button.
            Object host = getHostOptional().a;
            if ( host != null )
                ((RowActions) host).onRefresh();
            if (toolbarIcon != null) {
                toolbarIcon.setVisibility(View.VISIBLE);
                toolbarIcon.setOnClickListener(new BackPressClickListener(SectionFragment2.this));
                ViewStyler.applyStyle(toolbarIcon);
            }
        }
        List<NavLink> navItems = filterNavLinks(navigation.getRight());
        if (navItems != null) {
            LinearLayout toolbar = (LinearLayout) T.findViewById(com.toongoggles.app.R.id.rightToolBarButtons);
            // Finds only the first cast link and takes it out of the list, so it is not drawn as
            // an ordinary nav button but handled below.
            int castButtonIndex = -1;

            for ( int i = 0; i < navItems.size(); i++ ) {
                NavLink item = navItems.get(i);
                if ( item != null && item.getLink() != null && item.getLink().equalsIgnoreCase("nav://cast") ) {
                    castButtonIndex = i;
                    break;
                }
            }
            // The cast link is taken out of a copy: the navigation's own right list keeps it, so a
            // later call inflates the button again.
            if ( castButtonIndex > -1 )
                navItems.remove(castButtonIndex);
                
            addNavButtons(toolbar, navItems);

            if ( castButtonIndex > -1 ) {
                // The cast button is built only when cast is not disabled in the profile and cast
                // debugging is off. Otherwise the remote cast controller is only required to be
                // non-null.
                if ( !castDisabled && ColorResources.castDebugLevel <= 0 ) {
                    initCastDialogs();
                    // View.inflate with the toolbar as root attaches the layout to the toolbar and
                    // returns the toolbar, so the button is then looked up by id inside it.
                    castButton = View.inflate(toolbar.getContext(), com.toongoggles.app.R.layout.chromecast_btn, toolbar)
                            .findViewById(com.toongoggles.app.R.id.chromeCastButton);
                    // The button is still attached when cast is unavailable, but it is hidden.
                    if (!isCastAvailable())
                        castButton.setVisibility(View.GONE);
                    castButton.setOnClickListener(new RetryClickListener(SectionFragment2.this));
                    ViewStyler.applyStyle(castButton);
                    // A button made after onStart (a section from the view model) listens from now on.
                    castSession.addListener(SectionFragment2.this);
                }
                else {
                    Objects.requireNonNull((RemoteCastController) App.instance.services.getRemoteCastController());
                }
            }
        }

    }

    public final boolean isCastAvailable() {
        // Casting needs the profile's cast flag to be on and castDisabled to be false.
        return SettingsStore.getInstance().mapProfile(UserProfile::isCastEnabled).j(false) && !castDisabled;
    }
    /**
     * While casting, a tap asks for confirmation before stopping. Otherwise it starts connecting,
     * shows the connect dialog and animates the button.
     */
    public void onCastButtonClicked() {
        Timber.d("onChromeCastButtonClicked");
        if (castSession.isCasting()) {
            // disconnect
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(q0());
            alertDialog.setMessage(com.toongoggles.app.R.string.confirm_stop_casting);
            alertDialog.setPositiveButton(com.toongoggles.app.R.string.yes, new UnregisterClickListener(SectionFragment2.this));
            alertDialog.setNegativeButton("No", CancelDialogListener.INSTANCE);
            alertDialog.setCancelable(false);
            alertDialog.create().show();
        }
        else {
            // connect
            Timber.d("opening connection");
            castSession.connect();
            // The dialogs may not exist yet if no cast button was built. initCastDialogs can still
            // leave connectDialog null, which is why it is checked a second time.
            if ( connectDialog == null )
                initCastDialogs();
            if ( connectDialog != null )
                connectDialog.show();
            if ( castButton != null ) {
                castButton.setBackgroundResource(com.toongoggles.app.R.drawable.cast_openning);
                ((AnimationDrawable) castButton.getBackground()).start();
            }
        }

    }


    /**
     * Does nothing when casting is unavailable, which leaves the dialogs unset. Otherwise it
     * prepares the cast manager before asking for the connect dialog, then builds the pairing
     * prompt and a numeric pairing-code prompt.
     */
    public void initCastDialogs () {
        if (!isCastAvailable()) {
            Timber.w("casting disabled");
            return;
        }
        App.instance.services.getCastManager().prepare();

        connectDialog = castSession.createConnectDialog(
            q0(),
            com.toongoggles.app.R.string.connect_message);

        if (null != connectDialog) {
            connectDialog.setOnDismissListener(new DismissListener(SectionFragment2.this));
        }

        // A null positive listener means OK only closes the prompt. Cancel runs
        // CancelAndCloseClickListener.
        pairingDialog = new AlertDialog.Builder(q0())
            .setTitle(com.toongoggles.app.R.string.pairing_tv_dialog_title)
            .setMessage(com.toongoggles.app.R.string.pairing_tv_dialog_description)
            .setPositiveButton(com.toongoggles.app.R.string.ok, null)
            .setNegativeButton(com.toongoggles.app.R.string.cancel, new CancelAndCloseClickListener(SectionFragment2.this))
            .create();

        final EditText input = new EditText(q0());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The EditText is passed to SubmitTextClickListener, which reads the typed code when OK is
        // pressed.
        pairingCodeDialog = new AlertDialog.Builder(q0())
            .setTitle(com.toongoggles.app.R.string.pairing_code_dialog_title)
            .setView(input)
            .setPositiveButton(com.toongoggles.app.R.string.ok,
                new SubmitTextClickListener(SectionFragment2.this, input))
            .setNegativeButton(com.toongoggles.app.R.string.cancel,
                new CancelPairingClickListener(SectionFragment2.this))
            .create();
    }

    /**
     * Shared end for connections that ended and those that failed. It resets the button, posts
     * CastStateEvent(false) on the default EventBus, and shows a toast only on failure.
     */
    public void onCastDisconnected(boolean failed) {
        if ( castButton != null )
            castButton.setBackgroundResource(com.toongoggles.app.R.drawable.cast_off);
        EventBus.getDefault().post(new CastStateEvent(false));
        if (failed)
            Toast.makeText(t0(), "Connection failed", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {

        mCalled = true;
        // The header is removed from the parent of headerSpace and cleared, matching where
        // loadRows inserted it.
        if (epgHeader != null) {
            ((ViewGroup) headerSpace.getParent()).removeView(epgHeader);
            epgHeader = null;
        }
    }

}
