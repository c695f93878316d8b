/*
 * Shows a product offering as a cue screen and runs the purchase that follows a product choice.
 * onCreate reads style and theme values into fields, and onViewCreated binds and styles the views
 * with them. onPlaybackReady and bindCueContent hand the current playback and cue packages to
 * updater consumers. purchase branches on login state: logged-in users with premium access or a
 * verified email go straight to onPurchaseCompleted, and guests are sent to the cue and then the
 * login screen. Everyone else gets either a payment-profile confirm dialog or the in-app billing
 * flow, whose result reaches purchaseResultObserver.
 */
package app.main.ui.cues;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.PremiumCue;
import com.prinorix.entity.cues.Product;
import com.prinorix.entity.cues.ProductOffering;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;
import com.prinorix.ui.view.custom.BgColorTextView;
import com.prinorix.ui.view.custom.ProductsLayout;
import com.toongoggles.app.R;

import app.core.state.AppState;
import app.cues.ui.CueFragment;
import app.core.session.UserSession;
import app.core.analytics.AnalyticsTracker;
import app.main.billing.BillingManager;
import app.main.billing.PurchaseRequest;
import app.main.billing.PurchaseResultHandler;
import app.main.billing.PurchaseViewModel;
import app.main.model.SessionItem;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.navigation.LinkOpener;
import app.core.analytics.SessionHolder;
import app.main.ui.OfferingHost;
import app.main.ui.playback.CueSource;
import app.main.ui.playback.SessionSource;
import app.theme.ColorScheme.ColorSpec;
import app.main.util.OfferingListener;
import app.core.util.PreferenceStore;
import app.view.ViewStyler;
import app.core.ui.image.ImageLoader;
import app.ui.util.UiUtils;

import g.o.b.o_2;

import h.b.a.a.e;

import java.util.Iterator;
import java.util.Objects;

import l.a.j0.b2;
import l.a.s_2;
import timber.log.Timber;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.Observer;


public class ProductOfferingFragment
    extends CueFragment
    implements OfferingListener {

    // Views
    public TextView noticeView;
    public LinearLayout featuredLayout, optionsLayout;
    public BgColorTextView featuredView;
    public ImageView logoView;
    public NestedScrollView scrollView;
    public ProductsLayout productsLayout;
    public Button skipView;
    public AppCompatButton manageAccountButton;
    public TextView termsView;

    // Dependencies.
    public ImageLoader imageLoader;
    /**
     * Holds the billing manager and the pendingRequest that purchase stores before launching the
     * billing flow.
     */
    public PurchaseViewModel purchaseViewModel;

    // State
    public int secondaryColor;
    public int emphasisThickness;
    /**
     * Cancelled and cleared in onDestroy, so a running timer cannot tick after the fragment is
     * gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * Despite its name, this value is applied as the text color of the header and skip views.
     * onCreate replaces the white default with the button background color or textColor.
     */
    public int optionBackgroundColor = Color.WHITE;
    /**
     * May be null. featuredObject then returns empty, and purchase falls through to the Play-store
     * check.
     */
    public ProductOffering offering;
    public ColorSpec bodySpec, headerSpec;

    // Observer
    public final Observer<Integer> purchaseResultObserver = new ProductOfferingObserver(this);

    public static final int FLAG_NONE = 0x0;

    /**
     * The message is always shown. A refresh happens only when J is an OfferingHost.
     */
    @Override
    public void onError(String msg) {
        LinkOpener.showMessage(msg);
        Fragment parentFragment = J;
        if (parentFragment instanceof OfferingHost) {
            ((OfferingHost) parentFragment).refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        secondaryColor = styleOptional.f(StyleConfig::getSecondaryColor).j(Color.TRANSPARENT);
        emphasisThickness = styleOptional.f(StyleConfig::getEmphasisThickness).j(0);
        // The option color falls back to textColor rather than a fixed color, so it follows the
        // theme's item text.
        optionBackgroundColor = styleOptional.f(StyleConfig::getButtonBackgroundColor).j(textColor);
        headerSpec = themeConfig.getHeaderSpec();
        bodySpec = themeConfig.getBodySpec();
        // Both dependencies are fetched here, so they are null until onCreate has run.
        imageLoader = App.instance.component.getImageLoader();
        purchaseViewModel = App.instance.component.getPurchaseViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_cue_product_offering, container, false);
    }

    @Override
    public void onDestroy() {
        // Nulling after cancel keeps a repeated onDestroy from touching a stale timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        Timber.i("ProductOffering cancelled");
        // A null context skips the cancellation handler, but the log line above has already run.
        Context context = t0();
        if (context != null) {
            UiUtils.onOfferingCancelled(context);
        }
        Objects.requireNonNull((AnalyticsTracker) App.instance.component.getSessionHolder());
    }

    @Override
    public void onPromptClicked(View v) {
        // With nothing selected, an alert asks the user to pick a product and no purchase starts.
        Product product = productsLayout.getSelectedProduct();
        if (product != null) {
            purchase(product);
        } else {
            UiUtils.showAlert(B1(), R.string.hey, R.string.product_select);
        }
    }

    @Override
    public void onPlaybackReady() {
        Timber.d("update content");
        s_2 playbackOptional = getPlaybackOptional();
        // A fresh updater is built on each call. It runs only when a playback value is present.
        ProductOfferingContentUpdater updater = new ProductOfferingContentUpdater(this);
        Object playback = playbackOptional.a;
        if (playback != null) {
            updater.accept(playback);
        }
    }

    @Override
    public void bindCueContent() {
        s_2 cuePackages = getCuePackages();
        CueContentUpdater updater = new CueContentUpdater(this);
        Object packages = cuePackages.a;
        // Absent cue packages leave the current content untouched.
        if (packages != null) {
            updater.accept(packages);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollView = (NestedScrollView) view.findViewById(R.id.product_offering_scrollview);
        scrollView.setBackgroundColor(styleOptional.f(StyleConfig::getOverlayColor).j(Color.BLACK));

        // Enforce container's size.
        int containerWidth = ViewStyler.getContentWidth();
        // The main container is pinned to the content width, and the logo is capped at half of it.
        // For example, a 1200 px content width lets the logo grow to at most 600 px.
        view.findViewById(R.id.product_offering_main_container).getLayoutParams().width = containerWidth;

        // Find views.
        logoView = view.findViewById(R.id.logoView);
        featuredLayout = view.findViewById(R.id.featuredLayout);
        featuredView = view.findViewById(R.id.featuredView);
        productsLayout = view.findViewById(R.id.productsLayout);
        noticeView = view.findViewById(R.id.noticeView);
        optionsLayout = view.findViewById(R.id.layout_product_options);
        skipView = view.findViewById(R.id.skipView);
        termsView = view.findViewById(R.id.termsView);
        termsContainer = view.findViewById(R.id.termsContainer);

        manageAccountButton = view.findViewById(R.id.manageAccount);

        // Apply configuration.
        logoView.setMaxWidth(containerWidth / 2);

        int margin = edgeMargin;
        // The logo sits 50 dp plus the edge margin below the top, with edge margins on both sides.
        ViewStyler.setMargins(logoView, margin, UiUtils.dpToPx(50) + margin, margin, 0);

        featuredView.emphasisPaint.setColor(secondaryColor);
        featuredView.emphasisThickness = emphasisThickness;
        featuredView.setTypeface(themeConfig.getBodySpec().typeface);
        // The featured text is 1.5 times the header size in sp, for example 20 sp becomes 30 sp.
        // It uses the body typeface.
        featuredView.setTextSize(COMPLEX_UNIT_SP, headerSpec.textSize * 1.5f);
        featuredView.setTextColor(textColor);

        // Apply configuration.
        UiUtils.applyTextStyle(headerView, themeConfig.getBodySpec(), optionBackgroundColor);
        ViewStyler.applyMargin(headerView, margin);

        noticeView.setTypeface(headerSpec.typeface);
        // Use White if both Item and Overlay's colors are light.
        if (UiUtils.isLightColor(textColor)
            && UiUtils.isLightColor(styleOptional.f(StyleConfig::getOverlayColor).j(Color.BLACK))) {
            noticeView.setTextColor(Color.WHITE);
        } else {
            noticeView.setTextColor(textColor);
        }
        ViewStyler.applyMargin(noticeView, margin);

        // Only vertical margins are set on the options layout, so the product options span the
        // full container width.
        ViewStyler.setMargins(optionsLayout, 0, margin, 0, margin);

        UiUtils.applyTextStyle(skipView, themeConfig.getBodySpec(), optionBackgroundColor);
        skipView.setBackgroundColor(accentColor);
        ViewStyler.applyMargin(skipView, margin);
        skipView.setAllCaps(false);

        // Terms text takes the header typeface, scaled down by the terms scale in applyTermsStyle.
        applyTermsStyle(headerSpec);
        // Use White if both Item and Overlay's colors are light.
        if (UiUtils.isLightColor(textColor)
            && UiUtils.isLightColor(styleOptional.f(StyleConfig::getOverlayColor).j(Color.BLACK))) {
            termsView.setTextColor(Color.WHITE);
        } else {
            termsView.setTextColor(textColor);
        }
        // Terms get double side and bottom margins and no top margin.
        ViewStyler.setMargins(termsView, 2 * margin, 0, 2 * margin, 2 * margin);

        // The account button appears only for logged-in users and is GONE for guests.
        if (UserSession.isLoggedIn()) {
            manageAccountButton.setOnFocusChangeListener(new ManageAccountFocusListener(this));

            int margin2x = margin * 2;
            ViewStyler.setMargins(manageAccountButton, margin2x, 0, margin2x, margin2x);
            int manageAccountButtonColor = styleOptional.f(StyleConfig::getButtonBackgroundColor).j(Color.WHITE);
            int manageAccountButtonFontColor = styleOptional.f(StyleConfig::getButtonTextColor).j(accentColor);
            manageAccountButton.setBackgroundColor(manageAccountButtonColor);
            // Auto-sizing shrinks the label from the body text size down to 6 in steps of 2, in dp
            // units (unit 1), so long labels fit the button. The maximum comes from the App
            // component's theme config, not from the themeConfig field.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(manageAccountButton, 6, App.instance.component.getThemeConfig().getBodySpec().textSize, 2, 1);
            UiUtils.applyTextStyle(manageAccountButton, themeConfig.getBodySpec(), manageAccountButtonFontColor);
            // These padding values are raw pixels, not dp.
            manageAccountButton.setPadding(10, 10, 10, 10);
            manageAccountButton.setAllCaps(false);
            manageAccountButton.setVisibility(View.VISIBLE);
            manageAccountButton.setText(t0().getString(R.string.manage_google_play_account));
            manageAccountButton.setOnClickListener(new ManageAccountClickListener(this));

            ViewStyler.applyButtonStyle(manageAccountButton);
        } else {
            manageAccountButton.setVisibility(View.GONE);
        }

        Context context = view.getContext();
        if (AppState.instance.isFreeToPlayEnabled()) {
            final long freeToPlayTimestamp = PreferenceStore.getFreeToPlayTimestamp();
            // -1 marks an unset timestamp. The first view with free-to-play on stores the current
            // time, and an existing value is never overwritten here.
            if (freeToPlayTimestamp == -1) {
                Timber.i("Initialized Free To Play");
                PreferenceStore.getPreferences()
                    .edit()
                    .putLong(
                        "freeToPlayTimestamp",
                        System.currentTimeMillis()
                    )
                    .apply();
            }
        } else {
            // When free-to-play is off, the disabled handler runs on every view creation.
            UiUtils.onFreeToPlayDisabled(context);
        }
    }

    /**
     * Scales a focused view to 110% or back to 100% over 200 ms. The scroll-to-top runnable is
     * posted to the scroll view's queue, so it runs after the current work instead of immediately.
     */
    public final void animateFocus(View view, boolean scaleUp, boolean scrollToTop) {
        if (scrollToTop) {
            scrollView.post(new ScrollToTopRunnable(this));
        }
        view.animate()
            .scaleX(scaleUp ? 1.1f : 1f)
            .scaleY(scaleUp ? 1.1f : 1f)
            .setInterpolator(new FastOutSlowInInterpolator())
            .setDuration(200)
            .start();
    }

    public final void purchase(Product product) {
        final Boolean emailVerified = profileOptional.f(UserProfile::isEmailVerified).j(false);
        // Logged-in users with premium access or a verified email skip billing and are treated as
        // having completed the purchase.
        if (UserSession.isLoggedIn() && (UserSession.hasPremiumAccess() || emailVerified)) {
            onPurchaseCompleted(product);
        } else if (!UserSession.isLoggedIn()) {
            // Guests need a cue from playback or from the fragment's cue field. A PremiumCue opens
            // the premium path, any other cue opens the cue itself, and the login screen opens
            // after either.
            s_2<Cue> cueOptional = getPlaybackOptional().f(CueSource::getCue);
            cueOptional = cueOptional.e() ? cueOptional : s_2.h(cue);
            Object cueValue = cueOptional.a;
            if (cueValue != null) {
                Cue cue = (Cue) cueValue;
                if (cue instanceof PremiumCue) {
                    LinkOpener.openPath("premium");
                } else {
                    LinkOpener.openObject(cue);
                }
                LinkOpener.openScreen("loginregister");
            } else {
                Timber.w("Cannon redirect to login screen: current cue is empty");
            }
        } else {
            Objects.requireNonNull((AnalyticsTracker) App.instance.component.getSessionHolder());
            // This branch covers logged-in users without premium access or a verified email.
            // Progress is shown before the payment route is chosen.
            showProgress();
            final boolean usePaymentProfile;
            // An offering with an active payment profile always uses the dialog. A null offering,
            // or one without a profile, goes through Play-store detection.
            if (offering == null || !offering.hasActivePaymentProfile()) {
                Objects.requireNonNull((BillingManager) purchaseViewModel.billing);
                Context appContext = App.instance.component.appContext;
                String installerPackageName = appContext.getPackageManager()
                    .getInstallerPackageName(appContext.getPackageName());
                boolean installedGooglePlay;
                // The installer name is checked first with startsWith. Only when that fails is the
                // full installed-package list scanned with contains, stopping at the first match.
                if (TextUtils.isEmpty(installerPackageName)
                    || !installerPackageName.startsWith("com.android.vending")) {
                    installedGooglePlay = false;
                    Iterator<PackageInfo> iterator = appContext.getPackageManager()
                        .getInstalledPackages(PackageManager.GET_ACTIVITIES)
                        .iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().packageName.contains("com.android.vending")) {
                            installedGooglePlay = true;
                            break;
                        }
                    }
                } else {
                    installedGooglePlay = true;
                }
                Timber.d("Installed Google Play: %s ", installedGooglePlay);
                // Both sides of the equals are the same literal, so this is simply the negation of
                // installedGooglePlay. A detected store means IAP, and no store means the
                // payment-profile dialog.
                usePaymentProfile = !(installedGooglePlay && Objects.equals("google", "google"));
            } else {
                usePaymentProfile = true;
            }
            if (usePaymentProfile) {
                Timber.d("buyWithPaymentProfileDialog");
                o_2 activity = q0();
                String price = product.getPrice();
                String term = product.getTerm();
                String note = product.getNote();
                // Price, term and note each go on their own line, and empty ones are skipped. For
                // example, price "$4.99" with no term and note "Cancel anytime" gives
                // "$4.99\nCancel anytime". An empty price with a term makes the text start with a
                // newline.
                StringBuilder builder = new StringBuilder();
                if (!UiUtils.isNullOrEmpty(price)) {
                    builder.append(price);
                }
                if (!UiUtils.isNullOrEmpty(term)) {
                    builder.append("\n");
                    builder.append(term);
                }
                if (!UiUtils.isNullOrEmpty(note)) {
                    builder.append("\n");
                    builder.append(note);
                }
                // Continue hands the chosen product to its listener. Cancel gets only the
                // fragment.
                UiUtils.showConfirmDialog(activity, R.string.purchase_dialog_title, builder.toString(),
                    R.string._continue, new PaymentProfileContinueListener(this, product), R.string.cancel,
                    new PaymentProfileCancelListener(this));
            } else {
                Timber.d("buy with IAP");

                String productId = product.getSku();
                final String packageName;
                Application application = App.instance;
                if (application != null &&
                    application.getApplicationContext() != null &&
                    App.instance.getApplicationContext().getPackageName() != null &&
                    App.instance.getApplicationContext().getPackageName().length() > 0) {
                    packageName = App.instance.getApplicationContext().getPackageName() + ".";
                } else {
                    packageName = "Unknown";
                }
                // Shortens the SKU for the upgrade-pressed event by removing "<package>." and
                // keeping the last 16 characters. For example, with package "com.example.app", the
                // SKU "com.example.app.monthly_premium_plan" becomes "monthly_premium_plan", then
                // "hly_premium_plan". replaceAll treats the package name as a regular expression,
                // so each dot matches any character. Without a package name, "Unknown" is removed
                // instead.
                productId = productId.replaceAll(packageName, "");
                if (productId.length() > 16) {
                    productId = productId.substring(productId.length() - 16);
                }
                SessionHolder sessionHolder = App.instance.component.getSessionHolder();
                M0(R.string.event_iap_upgrade_pressed, productId);
                Objects.requireNonNull((AnalyticsTracker) sessionHolder);

                CODESContentObject featured = featuredObject().j(null);

                // Launch Billing Flow
                PurchaseRequest request = new PurchaseRequest(product, featured);
                // The observer is attached before the SKU checks below, so it stays attached on
                // the failure paths too.
                request.result.observe(N0(), purchaseResultObserver);

                PurchaseViewModel viewModel = purchaseViewModel;
                o_2 activity = A1();
                // An empty SKU details list means no product can be matched. Progress is hidden, a
                // try-again alert is shown, the event is logged again, and the method returns
                // before pendingRequest is set.
                if (viewModel.billing.skuDetails.isEmpty()) {
                    Integer message = R.string.please_try_again;
                    hideProgress();
                    UiUtils.showAlert(A1(), R.string.download_nowifi_title, message);
                    SessionHolder failureSessionHolder = App.instance.component.getSessionHolder();
                    M0(R.string.event_iap_upgrade_pressed, productId);
                    Objects.requireNonNull((AnalyticsTracker) failureSessionHolder);
                    return;
                }
                // The request is stored before the SKU lookup, so it stays pending even when the
                // lookup below fails.
                viewModel.pendingRequest = new s_2<>(request);

                // Look up the SKU with the billing service.
                String skuId = s_2.g(request.products)
                    .f(Product::getSku)
                    .a(viewModel.billing::getSkuId)
                    .j(null);
                // A null SKU id means the billing service has no matching product. The user sees a
                // not-available alert instead of the billing flow.
                if (skuId != null) {
                    BillingManager billingManager = (BillingManager) viewModel.billing;
                    Timber.d("Buy product %s", skuId);
                    Object flowParams = billingManager.getSkuDetails(skuId)
                        .f(billingManager::launchBillingFlow)
                        .a;
                    if (flowParams != null) {
                        e params = (e) flowParams;
                        s_2 readyOptional = billingManager.billingReady();
                        // The billing flow launches only when both the SKU details and a ready
                        // billing client are present.
                        PurchaseResultHandler handler = new PurchaseResultHandler(activity, params);
                        Object client = readyOptional.a;
                        if (client != null) {
                            handler.accept(client);
                        }
                    }
                } else {
                    Integer message = R.string.error_product_not_available;
                    hideProgress();
                    UiUtils.showAlert(A1(), R.string.download_nowifi_title, message);
                    SessionHolder failureSessionHolder = App.instance.component.getSessionHolder();
                    M0(R.string.event_iap_upgrade_pressed, productId);
                    Objects.requireNonNull((AnalyticsTracker) failureSessionHolder);
                }
            }
        }
    }

    /**
     * Inside the main activity the offering closes through a back press. Any other host activity
     * is finished outright.
     */
    public final void closeOffering() {
        if (q0() instanceof CODESMainActivity) {
            q0().onBackPressed();
        } else {
            finishActivity();
        }
    }

    /**
     * Returns an empty value when no offering is set, so callers must handle absence.
     */
    public final s_2<CODESContentObject> featuredObject() {
        return offering == null ? (s_2<CODESContentObject>) s_2.b :
            ((b2) k.c.y.a.B1(offering.getFeatured())).c();
    }

    public final void onPurchaseCompleted(final Product product) {
        Timber.d("On Purchase Completed");
        // Runs for both billing success and the direct path for users who already qualify, so it
        // must not assume a billing result exists.
        Objects.requireNonNull((AnalyticsTracker) App.instance.component.getSessionHolder());

        UiUtils.showToast(B1(), R.string.purchase_successful);

        Object sessionItem = getPlaybackOptional()
            .f(SessionSource::getSessionItem)
            .a;
        if (sessionItem != null) {
            ((SessionItem) sessionItem).refresh();
        }

        // Entitlements and session item are refreshed before navigating, so the next screen sees
        // the new access.
        refreshEntitlements();

        Objects.requireNonNull(App.instance.component.getContentManager());
        App.instance.component.getEntitlementStore().updatePermissions(product.getPermissions());
        // Only the exact type "subscription" takes this branch. A null or any other type takes the
        // else branch, which also adds the permissions locally.
        if ("subscription".equals(product.getPurchaseType())) {
            Object item = featuredObject().a;
            if (item != null) {
                LinkOpener.openObject((CODESContentObject) item);
                LinkOpener.selectTab(0);

                // The splash relaunch happens only when a featured object exists. Without one, the
                // subscription path ends after updating permissions.
                SplashActivity.relaunch(A1());
            }
        } else {
            // Insert attributes to local entitlements.
            App.instance.component.getEntitlementStore().addPermissions(product.getPermissions());

            Object item = featuredObject().a;
            if (item != null) {
                CODESContentObject featured = (CODESContentObject) item;
                LinkOpener.selectTab(0);
                // One-time purchases open the featured content on tab 0 without relaunching the
                // app.
                LinkOpener.openContent(featured);
            }
        }
    }

    public final void applyTermsStyle(ColorSpec spec) {
        termsView.setTypeface(spec.typeface);
        Float termsScale = styleOptional.f(StyleConfig::getTermsTextScale).j(0.7f);
        // The terms text is the spec size times the terms scale, default 0.7. For example, a 20 sp
        // header gives 14 sp terms.
        termsView.setTextSize(COMPLEX_UNIT_SP, termsScale * spec.textSize);
    }

    public final void updateCountdown(long remainingTime) {
        String featuredText = s_2.h(offering)
            .f(ProductOffering::getFeaturedText)
            .j(null);
        // The featured view shows only when the offering has featured text. With no offering, it
        // is hidden.
        featuredView.setVisibility(featuredText != null ? View.VISIBLE : View.GONE);
        String countDownText = remainingTime >= 0 ?
            String.format("Play in %s\n\n", UiUtils.formatDuration((int) remainingTime)) : "";
        featuredText = String.format("%1$s%2$s", countDownText, featuredText);
        // Only the exact form "<br />" becomes a newline. Other break tags stay in the text.
        featuredText = featuredText.replaceAll("<br />", "\n");
        featuredView.setText(featuredText);
    }

    /** The margin around each featured cell (the edge margin). */
    public int cellMargin = edgeMargin;
    /** The frame the terms sit in. */
    public View termsContainer;

    /** Terms written as an HTML body get the body text's background and padding around them. */
    public final void applyBodyStyle(View container) {
        // edgeMargin is read at call time, so the padding follows the current margin on all four
        // sides.
        container.setBackgroundColor(bodySpec.backgroundColor);
        container.setPadding(edgeMargin, edgeMargin, edgeMargin, edgeMargin);
    }

    /** Whether the screen still shows when its countdown ends. */
    public final boolean shouldHideCueView() {
        // Returns true only when T is set and currently VISIBLE. INVISIBLE, GONE or null all give
        // false.
        return T != null && T.getVisibility() == View.VISIBLE;
    }

    public final View getCueView() {
        // Returns T as is, which may be null.
        return T;
    }
}
