/*
 * Drives the user profile screen. If a section is present, the user comes from its first header;
 * otherwise a "get_section" request is sent for the user id taken from the arguments. bindUserInfo
 * fills in the counts, category chips, points and images, and updateEditControls chooses between
 * edit controls for the signed-in owner and a follow button for anyone else. A single onClick
 * switch routes taps by view id and also starts the image cropper. The crop result returns in
 * onActivityResult, where pendingImageKind, set just before the cropper starts, decides whether
 * the image is uploaded as the avatar or the background.
 */
package app.ui.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.entity.MetaItem;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.UserInfo;
import com.prinorix.entity.profile.UserSocial;
import com.prinorix.network.content.SectionContent;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.toongoggles.a.R;

import app.crop.CropActivityResult;
import app.crop.CropOptions;
import app.navigation.LinkOpener;
import app.navigation.share.ShareEvent;
import app.core.network.ApiClient;
import app.network.request.ContentResponseHandler;
import app.network.request.RequestBuilder;
import app.network.request.ResponseCallback;
import app.network.request.UploadRequest;
import app.core.session.UserSession;
import app.style.HeadersProvider;
import app.style.RequestKey;
import app.style.StyleConfig;
import app.ui.util.UiUtils;
import app.main.util.OfferingListener;
import app.view.ViewStyler;

import java.io.File;
import java.util.List;
import java.util.Locale;

import util.helpers.Streams;
import l.a.Optional;
import timber.log.Timber;

/**
 * Shows a user's profile: header images, post and follower counts, categories, points
 * and the follow or edit controls.
 */
public class UserProfileFragment extends BaseFragment
        implements AppBarLayout.OnOffsetChangedListener, OfferingListener {
    /**
     * Records which image the cropper was opened for: "avatar" or "background". onClick sets it
     * right before the crop activity starts, and it is reset after the result arrives, so
     * onActivityResult knows which upload endpoint to use; any other value uploads nothing.
     */
    public String pendingImageKind = null;
    /**
     * Id of the shown user. It comes from the "key_user" argument's UserInfo when present,
     * otherwise from the "UserId" string argument. It is used for the section request and for
     * follow and unfollow.
     */
    public String userId;
    public TextView followButton;
    public ImageView editProfileButton;
    public ImageView editAvatarView;
    public ImageView editBannerView;
    public TextView moreDetailsView;
    public ViewGroup categoriesContainer;
    public AppBarLayout appBar;
    public TextView postsValueView;
    public TextView followersValueView;
    public TextView followingValueView;
    public TextView detailsView;
    /**
     * Divider height from the style, or 0 when there is no style; it is used as the width of the
     * white border around the avatar.
     */
    public int dividerHeight;
    /**
     * Profile user passed in the arguments. updateEditControls and the follow branch of onClick
     * read it without a null check, so it must be set before those run.
     */
    public UserInfo userInfo;

    /**
     * Receives the cropper's result for request code 203, the code both crop launches in onClick
     * use. On RESULT_OK, the cropped file is uploaded under a generated name to the endpoint
     * matching pendingImageKind, and the upload callback is given this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203) {
            CropActivityResult result;
            if (data != null) {
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            } else {
                result = null;
            }
            if (resultCode == 204) {
                Exception error = result.q;
                Timber.e(error);
            } else if (resultCode == Activity.RESULT_OK) {
                // The cropped image's location is read as a path from the result URI and opened as
                // a local File.
                Uri resultUri = result.p;
                String imageUri = resultUri.getPath();

                final String primaryId;
                Timber.d("ImageUri: %s, type: %s", imageUri, pendingImageKind);
                // Without a signed-in user, primaryId is empty, and the file name below uses "0"
                // in its place.
                UserInfo currentUser = UserSession.currentUser.getValue();
                if (currentUser != null) {
                    primaryId = currentUser.getPrimaryId();
                } else {
                    primaryId = "";
                }
                // The name joins kind, user id and the current time in milliseconds; for example,
                // kind "avatar", id "42" and time 1234 give "avatar_42_1234.jpg".
                String imageName = String.format(Locale.getDefault(), "%1$s_%2$s_%3$d.jpg", pendingImageKind,
                        TextUtils.isEmpty(primaryId) ? "0" : primaryId, System.currentTimeMillis());
                if ("avatar".equalsIgnoreCase(pendingImageKind)) {
                    ApiClient client = App.instance.services.network;
                    File file = new File(imageUri);
                    AvatarUploadCallback callback = new AvatarUploadCallback(UserProfileFragment.this);
                    // The request key names the endpoint. Its builder supplies the url, key and
                    // method, which are copied into an upload request that carries the file, its
                    // name and a "name" parameter.
                    RequestKey requestKey = client.requestKeys.get("upload_profile_avatar");
                    RequestBuilder builder = client.requestFactory.create(requestKey);
                    UploadRequest request = new UploadRequest(builder.url, builder.requestKey, builder.method);
                    request.file = file;
                    request.fileName = imageName;
                    request.params.put("name", String.valueOf(imageName));
                    client.execute("upload_profile_avatar", request,
                            new ResponseCallback<>(callback, request.requestKey));
                } else if ("background".equalsIgnoreCase(pendingImageKind)) {
                    ApiClient client = App.instance.services.network;
                    File file = new File(imageUri);
                    BackgroundUploadCallback callback = new BackgroundUploadCallback(UserProfileFragment.this);
                    RequestKey requestKey = client.requestKeys.get("upload_profile_background");
                    RequestBuilder builder = client.requestFactory.create(requestKey);
                    UploadRequest request = new UploadRequest(builder.url, builder.requestKey, builder.method);
                    request.file = file;
                    request.fileName = imageName;
                    request.params.put("name", String.valueOf(imageName));
                    client.execute("upload_profile_background", request,
                            new ResponseCallback<>(callback, request.requestKey));
                }

            }
            // Cleared after any result for this request code, including cancel and error, so a
            // later result without a new tap has no kind and uploads nothing.
            pendingImageKind = null;
        }
    }

    /**
     * Reads the user from the arguments before any view exists. If the section has a header user,
     * it is marked with display type "profile"; updateEditControls and the avatar and background
     * taps check for that type before allowing edits.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dividerHeight = styleSource.map(StyleConfig::getDividerHeight).orElse(0);
        Bundle arguments = getArguments();
        // Without arguments, both userInfo and userId stay null, and if there is also no section,
        // onViewCreated sends no request.
        if (arguments != null) {
            userInfo = (UserInfo) arguments.getSerializable("key_user");
            if (userInfo != null) {
                userId = userInfo.getId();
            } else {
                userId = arguments.getString("UserId");
            }
        }
        Optional<UserInfo> optional = loadUserInfo();
        if (optional.value != null) {
            optional.value.setDisplayType("profile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    /**
     * The offset listener is added in onViewCreated, so it is removed here along with the view;
     * the fragment can outlive its view and create a new one later.
     */
    @Override
    public void onDestroyView() {
        if (appBar != null) {
            appBar.removeOnOffsetChangedListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Dims the category chips to half opacity whenever the bar is not fully expanded, matching
     * CategoryClickListener, which opens a link only when the bar is expanded.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (categoriesContainer != null) {
            categoriesContainer.setAlpha(isAppBarExpanded() ? 1f : 0.5f);
        }
    }

    /**
     * Loads the header user's social data through UserSocialCallbackLoader before the base refresh
     * runs; with no header user, nothing extra is loaded.
     */
    @Override
    public void refreshContent() {
        loadUserInfo().ifPresent(new UserSocialCallbackLoader(this));
        super.refreshContent();
    }

    /**
     * Uses the header user's username as the title; with no header user, the title and toolbar are
     * left as they were.
     */
    public final void updateTitle() {
        Optional<UserInfo> optional = loadUserInfo();
        if (optional.value != null) {
            title = optional.value.getUsername();
            updateToolbar();
        }
    }

    /**
     * Needs userInfo and all the edit and follow views to be set. On the signed-in user's own
     * profile in "profile" display type, this shows the edit controls and places the avatar badge;
     * in every other case it shows the follow button, and FollowStateUpdater sets its state from
     * the social data.
     */
    public final void updateEditControls() {
        if (UserSession.isCurrentUser(userInfo.getPrimaryId()) && userInfo.isDisplayType("profile")) {
            followButton.setVisibility(View.GONE);
            editProfileButton.setVisibility(View.VISIBLE);
            editBannerView.setVisibility(View.VISIBLE);
            editAvatarView.setVisibility(View.VISIBLE);
            ViewStyler.applyClickEffect(avatarImageView);

            float imageSize = getResources().getDimension(R.dimen.edit_image_size);
            float imageCenter = getResources().getDimension(R.dimen.user_profile_image_size) / 2;
            double angle = Math.toRadians(225);

            // Places the edit badge on the avatar's circle, up and to the left of its centre.
            PointF location = new PointF(
                    (float) (imageCenter + imageCenter * Math.cos(angle)) - imageSize / 2,
                    (float) (imageCenter + imageCenter * Math.sin(angle)) - imageSize / 2);
            // With an avatar size of 120 and a badge size of 24, the centre is 60 and cos and sin
            // of 225° are both about -0.707, so x and y are each about 60 - 42.4 - 12 = 5.6.
            editAvatarView.setX(location.x);
            editAvatarView.setY(location.y);
        } else {
            editProfileButton.setVisibility(View.GONE);
            editBannerView.setVisibility(View.GONE);
            editAvatarView.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            userInfo.getSocial().ifPresent(new FollowStateUpdater(this));
        }
    }

    /**
     * Finds and styles the views and registers this fragment as click and offset listener. It then
     * gets the user: from the section's header when a section exists, otherwise through a
     * "get_section" request for userId while the loading view shows. Last, it sizes the background
     * container to the screen width.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateToolbar();

        appBar = view.findViewById(R.id.main_appbar);

        detailsView = view.findViewById(R.id.detailsView);
        categoriesContainer = view.findViewById(R.id.categoriesView);
        followButton = view.findViewById(R.id.followView);
        editProfileButton = view.findViewById(R.id.edit_profile_button);
        editBannerView = view.findViewById(R.id.editBannerView);
        editAvatarView = view.findViewById(R.id.editAvatarView);
        moreDetailsView = view.findViewById(R.id.moreDetailsView);


        // The extra header view, if the layout has one, is not used on this screen.
        if (headerExtraView != null) {
            headerExtraView.setVisibility(View.GONE);
        }

        setupLabel(view, R.id.postsLabelView);
        setupLabel(view, R.id.followersLabelView);
        setupLabel(view, R.id.followingLabelView);
        // The three value views are kept in fields so the counts can be written into them later.
        postsValueView = setupValue(view, R.id.postsValueView);
        followersValueView = setupValue(view, R.id.followersValueView);
        followingValueView = setupValue(view, R.id.followingValueView);
        UiUtils.applyTextStyle(detailsView, bodyStyle);
        UiUtils.applyFont(followButton, fontStyle, bodyStyle.textSize);
        UiUtils.applyFont(moreDetailsView, fontStyle, captionStyle.textSize);

        ViewStyler.setPadding(detailsView, spacing, spacing, spacing, 0);
        ViewStyler.setPaddingAll(editBannerView, spacing);
        ViewStyler.setPaddingAll(editProfileButton, spacing);
        ViewStyler.setPaddingAll(followButton, spacing);
        ViewStyler.setPadding(moreDetailsView, spacing, spacing, spacing, 0);

        // One onClick handles every view registered here, telling them apart by id.
        followButton.setOnClickListener(this);
        ViewStyler.applyClickEffect(followButton);


        RoundRectLayout imageLayout = view.findViewById(R.id.imageLayout);
        // A corner radius of half the image size makes the avatar frame round; it gets a white
        // border as wide as the divider height.
        imageLayout.setCornerRadius(getResources().getDimension(R.dimen.user_profile_image_size) * 0.5f);
        imageLayout.setBorder(Color.WHITE, dividerHeight);
        followButton.setTextColor(accentColor);
        moreDetailsView.setTextColor(accentColor);
        // The header is white on a light theme background and black on a dark one, and the "more
        // details" gradient runs from half to full opacity of that colour.
        int headerBackground = UiUtils.isLightColor(backgroundColor) ? Color.WHITE : Color.BLACK;
        headerContainer.setBackgroundColor(headerBackground);
        moreDetailsView.setBackground(UiUtils.createGradient(new int[]{
                UiUtils.adjustAlpha(headerBackground, 0.5f),
                UiUtils.adjustAlpha(headerBackground, 1.0f)}, false));

        // Offset changes drive the chip dimming in onOffsetChanged; the listener is removed in
        // onDestroyView.
        appBar.addOnOffsetChangedListener(this);

        editProfileButton.setOnClickListener(this);
        ViewStyler.applyClickEffect(editProfileButton);
        headerImageView.setOnClickListener(this);
        ViewStyler.applyClickEffect(headerImageView);
        moreDetailsView.setOnClickListener(this);
        ViewStyler.applyClickEffect(moreDetailsView);

        // With a section already present, the user comes from its header, so the title and content
        // are set right away.
        if (section != null) {
            updateTitle();
            refreshContent();

            Optional<UserInfo> info = loadUserInfo();
            // Session user changes are observed only when the header user is the signed-in user,
            // and the observer is tied to the view's lifecycle owner so it stops with the view.
            if (info.value != null && UserSession.isCurrentUser(info.value.getUid())) {
                UserSession.currentUser.observe(getViewLifecycleOwner(), new UserDataCallback(this));
            }
        } else if (!TextUtils.isEmpty(userId)) {
            showLoading();
            ApiClient client = App.instance.services.network;
            SectionLoadCallback callback = new SectionLoadCallback(UserProfileFragment.this);
            RequestKey requestKey = client.requestKeys.get("get_section");
            RequestBuilder request = client.requestFactory.create(requestKey);
            request.params.put("id", String.valueOf(userId));
            request.params.put("section_id", "user");
            client.execute("get_section", request,
                    new ContentResponseHandler<>(SectionContent.class, callback, requestKey));
        }
        View backgroundContainer = view.findViewById(R.id.backgroundContainer);
        if (backgroundContainer != null) {
            float w = ViewStyler.getScreenWidth();
            backgroundContainer.getLayoutParams().width = (int) w;
            // The height is the width divided by 1.7777778; for example, a screen 1080 pixels wide
            // gives (int) 607.49 = 607.
            backgroundContainer.getLayoutParams().height = (int) (w / 1.7777778f);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onStatusChanged(String status) {
    }

    /**
     * Takes the section's first header and returns it as UserInfo only if ObjectType.USER accepts
     * it. A missing section, no headers, or a first header of another type all give an empty
     * Optional. Only the first header is checked.
     */
    public final Optional<UserInfo> loadUserInfo() {
        return Optional.ofNullable(section)
                .map(HeadersProvider::getHeaders)
                .map(Streams::of)
                .orElse(Streams.empty())
                .findFirst()
                .filter(ObjectType.USER::isTypeFor)
                .map(UserInfoCastFunction.instance);
    }

    /**
     * Fills the header from a user, and does nothing for null. The social data goes to
     * UserSocialCallback, the categories become chips, the points show when gamification data
     * exists, and then the avatar and background images load.
     */
    public final void bindUserInfo(@Nullable UserInfo info) {
        if (info == null) {
            return;
        }
        info.getSocial().ifPresent(new UserSocialCallback(this, info));
        List<MetaItem> categories = info.getCategories();
        // With no categories, the container's visibility is left unchanged and no chips are added.
        if (!categories.isEmpty()) {
            categoriesContainer.setVisibility(View.VISIBLE);
            int categoriesPerRow = 3;
            // Three chips per row share the screen width minus four spacings; for example, 1080
            // pixels and a spacing of 16 give (1080 - 64) / 3 = 338 pixels each after integer
            // division.
            int w = (getResources().getDisplayMetrics().widthPixels
                    - spacing * (categoriesPerRow + 1)) / categoriesPerRow;
            int h = getResources().getDimensionPixelSize(R.dimen.user_category_view_height);
            // A corner radius of half the height gives each chip fully rounded ends.
            float r = h * 0.5f;
            for (MetaItem category : categories) {
                TextView categoryView = new TextView(getContext());
                categoryView.setText(category.getName());

                GradientDrawable categoryBackground = new GradientDrawable();
                categoryBackground.setColor(accentColor);
                categoryBackground.setCornerRadius(r);
                categoryView.setBackground(categoryBackground);

                UiUtils.applyFont(categoryView, fontStyle, captionStyle.textSize);
                categoryView.setTextColor(Color.WHITE);
                categoryView.setGravity(Gravity.CENTER);
                ViewStyler.applyClickEffect(categoryView);
                // Each chip gets its own listener that holds its category.
                categoryView.setOnClickListener(new CategoryClickListener(this, category));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
                // Margins go only on the left, top and bottom; the fourth spacing in the width
                // formula covers the space to the right of the third chip.
                lp.setMargins(spacing, spacing, 0, spacing);
                categoriesContainer.addView(categoryView, lp);
            }
        }
        // Without gamification data, the points text is left as it was.
        info.getGamification().ifPresent(gamification -> pointsValueView.setText(gamification.getPoints()));
        loadAvatar(info.getAvatar());
        loadBackground(info.getBackground());
    }

    /**
     * Expanded means the bar's bottom equals its height, so its top is 0. If the bar is collapsed
     * by 200 pixels, its bottom is height - 200 and the result is false. Without an app bar, the
     * result is also false.
     */
    public boolean isAppBarExpanded() {
        return appBar != null && appBar.getHeight() - appBar.getBottom() == 0;
    }

    /**
     * Routes taps by view id. Points open the leaderboard section, posts collapse the app bar,
     * followers and following open a follow list for userInfo, the follow view toggles following,
     * the avatar and header background start the cropper, the edit button opens the profile edit
     * form, and "more details" shares a profile.
     */
    @Override
    public void onClick(View v) {
        final CropImageView.RequestSizeOptions requestSizeOption = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        Context context = getContext();
        switch (v.getId()) {
            case R.id.pointsValueView:
            case R.id.pointsLabelView:
                LinkOpener.openSection("leaderboard");
                break;
            case R.id.postsLabelView:
            case R.id.postsValueView:
                if (appBar != null) {
                    appBar.setExpanded(false);
                }
                break;
            case R.id.followersValueView:
            case R.id.followersLabelView:
                // Follow lists open only when the context is a CODESMainActivity; otherwise the
                // tap does nothing.
                if (context instanceof CODESMainActivity) {
                    CODESMainActivity activity = (CODESMainActivity) context;
                    Fragment fragment = new FollowListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_display_type", FollowListFragment.FollowListType.FOLLOWERS);
                    bundle.putSerializable("key_user_info", userInfo);
                    fragment.setArguments(bundle);
                    activity.openChildFragment(fragment, null);
                }
                break;
            case R.id.followingValueView:
            case R.id.followingLabelView:
                if (context instanceof CODESMainActivity) {
                    CODESMainActivity activity = (CODESMainActivity) context;
                    Fragment fragment = new FollowListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_display_type", FollowListFragment.FollowListType.FOLLOWING);
                    bundle.putSerializable("key_user_info", userInfo);
                    fragment.setArguments(bundle);
                    activity.openChildFragment(fragment, null);
                }
                break;
            case R.id.followView: {
                // A logged-out user gets a toast. Otherwise, if social data is present, the
                // current following state chooses unfollow or follow, and ProfileRefreshCallback
                // reloads the follow state afterwards; without social data nothing happens.
                if (UserSession.isLoggedIn()) {
                    Optional<UserSocial> socialOptional = userInfo.getSocial();
                    if (socialOptional.value != null) {
                        UserSocial social = socialOptional.value;
                        if (social.isFollowing()) {
                            (App.instance.services.network).unfollow(userId, new ProfileRefreshCallback(this));
                        } else {
                            (App.instance.services.network).follow(userId, new ProfileRefreshCallback(this));
                        }
                    }
                } else {
                    UiUtils.showToast(getContext(), R.string.follow_login);
                }
                break;
            }
            case R.id.avatarView: {
                // Editing needs the user in "profile" display type, permission from UserSession,
                // and an attached context; otherwise the tap is ignored.
                if (userInfo != null && userInfo.isDisplayType("profile") && UserSession.canEditProfile(userInfo) && getContext() != null) {
                    // Set before the activity starts, so onActivityResult uploads the result as
                    // the avatar.
                    this.pendingImageKind = "avatar";
                    CropOptions options = new CropOptions();
                    options.cropShape = CropImageView.CropShape.OVAL;
                    options.aspectRatioX = 1;
                    options.aspectRatioY = 1;
                    options.fixAspectRatio = true;
                    // An oval 1:1 crop, requested at 1280 by 1280 with RESIZE_INSIDE and saved as
                    // JPEG.
                    options.outputRequestWidth = 1280;
                    options.outputRequestHeight = 1280;
                    options.outputRequestSizeOptions = requestSizeOption;
                    options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
                    Context cropContext = getContext();
                    options.validate();
                    Intent intent = new Intent();
                    intent.setClass(cropContext, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    // Request code 203 is the code onActivityResult checks for.
                    startActivityForResult(intent, 203);
                }
                break;
            }
            case R.id.headerBackgroundView: {
                // Same checks and launch as the avatar, but with kind "background" and a fixed
                // 16:9 rectangle requested at 1920 by 1080.
                if (userInfo != null && userInfo.isDisplayType("profile") && UserSession.canEditProfile(userInfo) && getContext() != null) {
                    this.pendingImageKind = "background";
                    CropOptions options = new CropOptions();
                    options.cropShape = CropImageView.CropShape.RECTANGLE;
                    options.aspectRatioX = 16;
                    options.aspectRatioY = 9;
                    options.fixAspectRatio = true;
                    options.outputRequestWidth = 1920;
                    options.outputRequestHeight = 1080;
                    options.outputRequestSizeOptions = requestSizeOption;
                    options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
                    Context cropContext = getContext();
                    options.validate();
                    Intent intent = new Intent();
                    intent.setClass(cropContext, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, 203);
                }
                break;
            }
            case R.id.edit_profile_button:
                // Opens the URI with scheme "form" and authority "profile_edit" through
                // LinkOpener.
                LinkOpener.openUri(new Uri.Builder().scheme("form").authority("profile_edit").build());
                break;
            case R.id.moreDetailsView: {
                // Shares the signed-in user from UserSession, not the profile shown, using that
                // user's screen name and biography; with no session user or no social data,
                // nothing is shared.
                UserInfo info = UserSession.currentUser.getValue();
                if (info != null) {
                    Optional<UserSocial> socialOptional = info.getSocial();
                    if (socialOptional.value != null) {
                        UserSocial social = socialOptional.value;
                        LinkOpener.openShare(new ShareEvent(
                                info.getScreenName(),
                                UiUtils.buildShareText(
                                        info.getScreenName(),
                                        social.getBiography())));
                    }
                }
                break;
            }
        }
    }
}
