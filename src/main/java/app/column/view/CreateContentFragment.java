/*
 * Builds the screen for composing a social post as a status, link, image or video, and hands the
 * finished post to a preview screen. onCreate reads theme colours and the permitted post kinds
 * from settings, and onViewCreated turns each permitted kind into a radio button whose id drives
 * onCheckedChanged, which sets postType and shows the link box, link preview or media gallery.
 * Typing in the status box updates a 500-character counter and can pull a URL into the link box,
 * after which fetchLinkPreview asks the API for a preview. buildPost checks login and the per-type
 * requirements and returns null on failure, so openPreview moves on only with a complete
 * UploadPost. When a Post arrives in the arguments, the screen edits it: the type buttons are
 * hidden and its body and thumbnail fill the preview.
 */
package app.column.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.entity.defines.Permissions;
import com.prinorix.entity.gallery.MediaItem;
import com.prinorix.entity.social.CODESCategory;
import com.prinorix.entity.social.Link;
import com.prinorix.entity.social.Post;
import com.prinorix.entity.upload.UploadPost;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.view.custom.BackPressHandledEditText;

import app.core.session.UserSession;
import app.core.data.SettingsStore;
import app.core.config.model.AppSettings;
import app.core.config.model.CategoryResolver;
import app.style.HeadersProvider;
import app.core.config.model.NavModel;
import app.core.config.model.PostOptions;
import app.style.RequestKey;
import app.style.StyleConfig;
import app.core.event.CategoryEvent;
import app.core.helper.CustomTypefaceSpan;
import app.core.helper.ImageQueryTask;
import app.core.helper.MediaFetcher;
import app.core.helper.VideoQueryTask;
import app.view.ViewStyler;
import app.core.network.ApiClient;
import app.network.request.RequestBuilder;
import app.network.request.ResponseCallback;
import app.core.ui.gallery.MediaGalleryAdapter;
import app.core.ui.image.ImageLoader;
import app.ui.social.PreviewPostFragment;
import app.tv.section.SectionFragment2;
import app.tv.section.ToolBarRefreshable;
import app.ui.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import l.a.j0.b2;
import l.a.j0.n2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

/**
 * The fragment is itself the listener for radio checks, status text changes and the clear button,
 * so these callbacks share the fields below directly.
 */
public class CreateContentFragment extends SectionFragment2 implements ToolBarRefreshable, RadioGroup.OnCheckedChangeListener, TextWatcher, View.OnClickListener {

    public static final int NO_ERROR = 0;

    /**
     * Distinct request codes let onRequestPermissionsResult tell an image-permission answer from a
     * video one and load the matching gallery.
     */
    private static final int MEDIA_PERMISSION_REQUEST_CODE = 358;
    private static final int VIDEO_PERMISSION_REQUEST_CODE = 359;

    /**
     * Bundle key under which openPreview stores the built UploadPost for PreviewPostFragment.
     */
    private static final String KEY_POST_OBJECT = "key_post";

    /**
     * Derived in onCreate: backgroundColor contrasts foregroundColor and fills the status bar,
     * link box and preview panels; errorColor tints the counter once it goes negative; accentColor
     * tints the submit text, selected option icons and category label.
     */
    public int backgroundColor;
    public int errorColor;
    public int accentColor;
    /**
     * Height given to previewLayout in onViewCreated, computed in onCreate before any view exists.
     */
    public int previewHeight = 0;
    public boolean previewEnabled;
    public boolean linkPreviewPending = false;

    /**
     * Post being edited, read from the "post" argument; when set, buildPost passes it into the
     * UploadPost and the option buttons are hidden. clearForm drops it, turning the screen back
     * into a new-post form.
     */
    public Post editingPost;
    /**
     * Link object for a LINK post; buildPost refuses a LINK post while it is null, and clearForm
     * resets it to null.
     */
    public Link selectedLink = null;
    public ImageLoader imageLoader;
    public MediaFetcher mediaFetcher;

    // Views
    public ViewGroup statusBar;
    public EditText statusEdit;
    public TextView statusInfoLabel;
    public TextView submitView, categoryView;
    public ImageView previewView;
    public RecyclerView galleryView;
    public MediaGalleryAdapter mediaAdapter;

    // Link
    public ImageView refreshLinkView, previewImage, previewDisclosure;
    public TextView previewBody;
    public BackPressHandledEditText linkEdit;
    public ViewGroup linkContainer, previewLayout;

    // Options
    public RadioGroup optionGroup;
    /**
     * Current kind of post; onCheckedChanged keeps it in step with the checked button, and its
     * lowercased name becomes the kind passed to UploadPost.
     */
    public PostType postType = PostType.STATUS;
    /**
     * Order matters: onViewCreated adds one button per entry in this order, so an entry's index
     * here is its button's child index in optionGroup, which afterTextChanged relies on to check
     * the LINK button.
     */
    public List<Permissions.PostCreate> permittedOptions = new ArrayList<>();

    // category hooks

    public CODESCategory selectedCategory;

    /**
     * Each constant's name is used both lowercased as the upload kind, such as "video", and
     * capitalized as the screen title.
     */
    public enum PostType {
        STATUS,
        LINK,
        IMAGE,
        VIDEO;
    }

    /**
     * Runs before the view exists, so it only computes colours, sizes and state that onViewCreated
     * later applies. When no section is supplied it builds one titled with the re_post string and
     * with no left nav button, which also keeps the clear button hidden in onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        previewEnabled = itemsSource.f(StyleConfig::isPreviewEnabled).j(Boolean.FALSE);
        backgroundColor = UiUtils.isDarkColor(foregroundColor) ? Color.WHITE : Color.BLACK;
        accentColor = itemsSource.f(StyleConfig::getAccentColor).j(0);
        errorColor = themeConfig.getInfoStyle().color;
        if (section == null) {
            section = new HeadersProvider();
            section.setTitle(getString(com.toongoggles.app.R.string.re_post));
            NavModel nav = new NavModel();
            nav.setLeftButton(null);
            section.setNav(nav);
        }
        section.getNav().setRightButton(null);
        imageLoader = App.instance.components.getImageLoader();
        mediaFetcher = new MediaFetcher();
        // Arguments may be absent for a brand-new post; editingPost then stays null.
        if (arguments != null) {
            editingPost = (Post) arguments.getSerializable("post");
        }

        // Worked example: with padding 10 px and a secondary text size that dpToPx turns into 28
        // px, the height is 30 + 112 = 142 px, room for four lines of preview text plus padding.
        int contentPadding = 3 * padding;
        previewHeight = contentPadding + 4 * UiUtils.dpToPx(themeConfig.getSecondaryStyle().size);

        PostOptions postOptions =
                SettingsStore.getInstance().f(AppSettings.Social::getPostOptions).j(null);

        // Replaced with an empty list first, so when post options are missing or disabled nothing
        // is added to it here and onViewCreated creates no option buttons.
        permittedOptions = new ArrayList<Permissions.PostCreate>();
        if (postOptions != null && postOptions.isEnabled()) {
            n2 options = k.c.y.a.B1(postOptions.getOptions());
            n2 knownOptions = ((b2) options).a(KnownPostKindFilter.INSTANCE);
            ((b2) knownOptions).b(new PermittedOptionAdder(this));
            // The settings' default category applies first, and the edited post's first category,
            // when it resolves, replaces it; neither applies when post options are missing or
            // disabled.
            Object defaultCategory = postOptions.getDefaultCategory().a;
            if (defaultCategory != null) {
                selectedCategory = (CODESCategory) defaultCategory;
            }
            if (editingPost != null) {
                Object postCategory = editingPost.getFirstCategory().f(CategoryResolver::getCategory).a;
                if (postCategory != null) {
                    selectedCategory = (CODESCategory) postCategory;
                }
            }
        }

        Timber.d("PermittedOptions: %1$s", new Object[]{permittedOptions});
    }

    /**
     * Inflated with no parent, so the layout root's own layout parameters are not resolved against
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(com.toongoggles.app.R.layout.fragment_create_content, null);
    }

    /**
     * Detaches the text watcher added in onViewCreated so the discarded EditText no longer calls
     * back into this fragment.
     */
    @Override
    public void onDestroyView() {
        statusEdit.removeTextChangedListener(this);
        mCalled = true;
    }

    /**
     * Binds every view, then styles and wires them; most views are used without a null check, so
     * the layout must contain each of these ids.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        statusBar = rootView.findViewById(com.toongoggles.app.R.id.statusBarContainer);
        statusEdit = rootView.findViewById(com.toongoggles.app.R.id.statusEditText);
        categoryView = rootView.findViewById(com.toongoggles.app.R.id.categoryView);
        statusInfoLabel = rootView.findViewById(com.toongoggles.app.R.id.statusInfoLabelView);
        linkContainer = rootView.findViewById(com.toongoggles.app.R.id.linkContainerLayout);
        linkEdit = rootView.findViewById(com.toongoggles.app.R.id.linkEditText);
        refreshLinkView = rootView.findViewById(com.toongoggles.app.R.id.refreshLinkView);
        previewLayout = rootView.findViewById(com.toongoggles.app.R.id.previewLayout);
        previewBody = rootView.findViewById(com.toongoggles.app.R.id.previewBodyView);
        previewDisclosure = rootView.findViewById(com.toongoggles.app.R.id.previewDisclosureView);
        previewImage = rootView.findViewById(com.toongoggles.app.R.id.previewImageView);
        optionGroup = rootView.findViewById(com.toongoggles.app.R.id.optionRadioGroup);
        galleryView = rootView.findViewById(com.toongoggles.app.R.id.galleryView);

        // The trash button appears only when the section's nav has a left button and the
        // feature_trash drawable exists; its click reaches onClick, which clears the form.
        if (section != null && section.getNav() != null && section.getNav().getLeftButton() != null) {
            Drawable trash = UiUtils.getDrawableByName(getContext(), "feature_trash");
            if (trash != null) {
                trash.setColorFilter(themeConfig.getPrimaryStyle().color, PorterDuff.Mode.SRC_ATOP);
                ImageView clearView = rootView.findViewById(com.toongoggles.app.R.id.clearView);
                clearView.setImageDrawable(trash);
                clearView.setVisibility(View.VISIBLE);
                clearView.setOnClickListener(this);
            }
        }

        submitView = rootView.findViewById(com.toongoggles.app.R.id.submitView);
        UiUtils.applyFont(submitView, themeConfig.getPrimaryStyle());
        ViewStyler.setHorizontalPadding(submitView, padding);
        submitView.setTextColor(accentColor);
        previewView = rootView.findViewById(com.toongoggles.app.R.id.previewView);
        // With preview enabled, submit reads as post and a separate preview icon appears;
        // otherwise submit reads next and opens the preview directly.
        if (previewEnabled) {
            submitView.setText(UiUtils.capitalize(getString(com.toongoggles.app.R.string.post)));
            submitView.setOnClickListener(new SubmitClickListener(this));
            Drawable preview = UiUtils.getDrawableByName(getContext(), "feature_preview");
            if (preview != null) {
                preview.setColorFilter(themeConfig.getPrimaryStyle().color, PorterDuff.Mode.SRC_ATOP);
                previewView.setImageDrawable(preview);
                previewView.setVisibility(View.VISIBLE);
                previewView.setOnClickListener(this);
                // This listener replaces the one set just above, so clicks on the preview icon go
                // to openPreview rather than to onClick.
                previewView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPreview();
                    }
                });
            }
        } else {
            submitView.setText(getString(com.toongoggles.app.R.string.next));
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPreview();
                }
            });
        }

        // setup option view
        List<Permissions.PostCreate> postOptions = permittedOptions;
        // The group is one row of 50 dp icons with padding on every side, so its height is the
        // icon plus padding above and below.
        int iconSize = UiUtils.dpToPx(50.0F);
        optionGroup.setOrientation(RadioGroup.HORIZONTAL);
        optionGroup.getLayoutParams().height = 2 * padding + iconSize;
        optionGroup.setBackgroundColor(backgroundColor);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        buttonParams.setMargins(padding, padding, padding, padding);
        for (Permissions.PostCreate option : postOptions) {
            RadioButton button = new RadioButton(getContext());
            button.setLayoutParams(buttonParams);
            // Icons are looked up by kind, such as social_create_link for LINK; a kind with no
            // drawable still gets a button, drawn with the default radio image.
            Drawable icon = UiUtils.getDrawableByName(getContext(), "social_create_" + option.name().toLowerCase());
            if (icon != null) {
                Drawable normal = icon;
                int normalColor = foregroundColor;
                // Each tint goes on a mutated copy made from the constant state, so the normal and
                // selected drawables, and other users of the same resource, do not share one
                // colour filter. Without a constant state the original drawable is used untinted.
                Drawable.ConstantState constantState1 = normal.getConstantState ();
                if (constantState1 != null) {
                     normal = constantState1.newDrawable().mutate();
                    normal.setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
                }
                Drawable selected = icon;
                int selectedColor = accentColor;
                Drawable.ConstantState constantState2 = selected.getConstantState();
                if(constantState2 != null) {
                     selected = constantState2.newDrawable().mutate();
                    selected.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
                }
                button.setButtonDrawable(UiUtils.createStateDrawable(selected, normal, 500));
            }
            // The button id comes from the option, and onCheckedChanged switches on these ids to
            // pick postType.
            button.setId(option.getId());
            optionGroup.addView(button);
        }
        // Made before the first button is checked, as an image or video option loads into it.
        mediaAdapter = new MediaGalleryAdapter();
        galleryView.setAdapter(mediaAdapter);
        galleryView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The listener is attached before the first button is checked, so that initial check runs
        // onCheckedChanged and sets postType, panel visibility and title.
        optionGroup.setOnCheckedChangeListener(this);
        if (optionGroup.getChildCount() > 0) {
            ((RadioButton) optionGroup.getChildAt(0)).setChecked(true);
        }
        previewLayout.getLayoutParams().height = previewHeight;
        // Caps the thumbnail at a third of the screen width so the preview text beside it keeps
        // the rest of the row.
        previewImage.setMaxWidth(ViewStyler.getScreenWidth() / 3);

        // style views
        UiUtils.applyTextStyle(statusEdit, themeConfig.getPrimaryStyle(), foregroundColor);
        UiUtils.applyTextStyle(statusInfoLabel, themeConfig.getInfoStyle(), foregroundColor);
        UiUtils.applyTextStyle(categoryView, themeConfig.getPrimaryStyle(), accentColor);
        UiUtils.applyTextStyle(linkEdit, themeConfig.getSecondaryStyle(), foregroundColor);
        UiUtils.applyTextStyle(previewBody, themeConfig.getSecondaryStyle(), foregroundColor);
        ViewStyler.setPadding(statusEdit, padding);
        ViewStyler.setPadding(statusInfoLabel, padding);
        ViewStyler.setPadding(categoryView, padding);
        ViewStyler.setPadding(previewBody, padding);
        ViewStyler.setPadding(previewImage, padding);
        ViewStyler.setPadding(previewDisclosure, padding);
        ViewStyler.setHorizontalPadding(linkEdit, padding);
        // backgrounds
        ViewStyler.setVerticalPadding(linkContainer, padding);
        ViewStyler.setVerticalPadding(previewLayout, padding);
        if (statusEdit != null) statusEdit.setBackgroundColor(Color.TRANSPARENT);
        if (linkEdit != null) linkEdit.setBackgroundColor(Color.TRANSPARENT);
        if (linkContainer != null) linkContainer.setBackgroundColor(backgroundColor);
        if (statusBar != null) statusBar.setBackgroundColor(backgroundColor);
        if (previewLayout != null) previewLayout.setBackgroundColor(backgroundColor);
        // dividers
        int dividerColor = UiUtils.adjustAlpha(foregroundColor, 0.25F);
        ViewStyler.tintDivider(rootView, com.toongoggles.app.R.id.statusBarDivider, dividerColor);
        ViewStyler.tintDivider(rootView, com.toongoggles.app.R.id.optionDivider, dividerColor);
        ViewStyler.tintDivider(rootView, com.toongoggles.app.R.id.linkContainerTopDivider, dividerColor);
        ViewStyler.tintDivider(rootView, com.toongoggles.app.R.id.linkContainerBottomDivider, dividerColor);
        ViewStyler.tintDivider(rootView, com.toongoggles.app.R.id.previewTopDivider, dividerColor);
        ViewStyler.tintDivider(rootView, com.toongoggles.app.R.id.previewBottomDivider, dividerColor);
        statusEdit.addTextChangedListener(this);
        // The counter starts at the full 500 because the status box is still empty here.
        statusInfoLabel.setText(formatRemainingCount(500));
        // iconSize is reused: the refresh button is sized from the primary text size plus padding
        // on each side.
        iconSize = UiUtils.dpToPx(themeConfig.getPrimaryStyle().size);
        refreshLinkView.getLayoutParams().width = 2 * padding + iconSize;
        refreshLinkView.getLayoutParams().height = 2 * padding + iconSize;
        refreshLinkView.setColorFilter(foregroundColor);
        previewDisclosure.setColorFilter(foregroundColor);
        // Shows the category chosen in onCreate; with none, the layout's own text stays.
        if (selectedCategory != null) {
            categoryView.setText(selectedCategory.getName());
        }
        previewLayout.setOnClickListener(new PreviewClickListener(this));

        // setup listeners
        refreshLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchLinkPreview();
            }
        });
        categoryView.setOnClickListener(new CategoryClickListener(this));
        // Runs after the listeners are wired and the first type is checked, so submit starts
        // disabled for an empty STATUS post and enabled for the other kinds.
        updateSubmitState();

        // Editing fixes the type: the option row is hidden and disabled, and the preview shows the
        // post's body and thumbnail.
        if (editingPost != null) {
            optionGroup.setVisibility(View.GONE);
            optionGroup.setEnabled(false);
            updatePreview();
        }

        linkEdit.setOnBackPressedListener(new LinkBackPressListener(this));

        // The keyboard's Done action fetches a preview and consumes the event; other actions fall
        // through to default handling.
        linkEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fetchLinkPreview();
                    return true;
                }
                return false;
            }
        });

        Typeface hintTypeface = themeConfig.getSecondaryStyle().typeface;
        String hintText = getString(com.toongoggles.app.R.string.post_status_hint);
        CustomTypefaceSpan hintSpan = new CustomTypefaceSpan(hintTypeface);
        SpannableString hint = new SpannableString(hintText);
        // The span covers the whole hint so it renders in the secondary typeface, while typed text
        // keeps the primary style set above.
        hint.setSpan(hintSpan, 0, hint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        statusEdit.setHint(hint);
    }

    /**
     * Refreshes the remaining-count label and submit state on every edit, then may auto-detect a
     * link. Detection runs only while the link box is empty, the type is STATUS or LINK, and the
     * character just before the cursor is a space, that is, right after a word is finished.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (statusInfoLabel != null && O0()) {
            int remainingCount = 500 - s.length();
            statusInfoLabel.setTextColor(remainingCount < 0 ? errorColor : foregroundColor);
            statusInfoLabel.setText(formatRemainingCount(remainingCount));
            updateSubmitState();
            if (linkEdit.getText().length() == 0 && (postType == PostType.STATUS || postType == PostType.LINK)) {
                // text has been appended, determine if we need to pull out a link
                int index = statusEdit.getSelectionStart();
                if (index > 0 && s.toString().charAt(index - 1) == ' ') {
                    // Worked example: typing "see example.com " leaves a space before the cursor,
                    // WEB_URL finds a match in the whole text, and that first match is copied into
                    // the link box. Because the link box is then non-empty, later spaces do not
                    // trigger extraction again until it is cleared.
                    Matcher matcher = Patterns.WEB_URL.matcher(s.toString());
                    if (matcher.find()) {
                        String url = matcher.group();
                        Timber.d("URL extracted: %s", new Object[]{url});
                        if (postType == PostType.STATUS) {
                            // switch to link type
                            index = permittedOptions.indexOf(Permissions.PostCreate.LINK);
                            if (index >= 0 && optionGroup.getChildCount() > index) {
                                ((RadioButton) optionGroup.getChildAt(index)).setChecked(true);
                            }
                        }
                        // process link
                        linkEdit.setText(url);
                        fetchLinkPreview();
                    }
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // All three optional panels are hidden first, so each case only shows what its kind needs;
        // an unmatched id leaves them hidden and postType unchanged.
        linkContainer.setVisibility(View.GONE);
        previewLayout.setVisibility(View.GONE);
        galleryView.setVisibility(View.GONE);
        String permission;
        switch (id) {
            case com.toongoggles.app.R.id.post_create_status:
                postType = PostType.STATUS;
                break;
            case com.toongoggles.app.R.id.post_create_link:
                postType = PostType.LINK;
                linkContainer.setVisibility(View.VISIBLE);
                // The earlier preview reappears only if one was already generated, detected by its
                // body text being non-empty.
                if (previewBody.getText().length() > 0) {
                    previewLayout.setVisibility(View.VISIBLE);
                }
                break;
            case com.toongoggles.app.R.id.post_create_image:
                postType = PostType.IMAGE;
                // TIRAMISU and later use the per-media read permission, older versions
                // external-storage read. With it already granted the gallery loads now; otherwise
                // it loads from onRequestPermissionsResult once the user agrees.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                }
                if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    requestPermissions(new String[]{permission}, MEDIA_PERMISSION_REQUEST_CODE);
                }
                // The gallery is shown even while the permission request is pending; it fills only
                // once media are loaded.
                galleryView.setVisibility(View.VISIBLE);
                break;
            case com.toongoggles.app.R.id.post_create_video:
                postType = PostType.VIDEO;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = Manifest.permission.READ_MEDIA_VIDEO;
                } else {
                    permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                }
                if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                    loadVideos();
                } else {
                    requestPermissions(new String[]{permission}, VIDEO_PERMISSION_REQUEST_CODE);
                }
                galleryView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The title follows the type, passed through UiUtils.capitalize, except while editing a
        // post, when it stays the re_post string.
        if (editingPost != null) {
            title = getString(com.toongoggles.app.R.string.re_post);
        } else {
            title = UiUtils.capitalize(postType.name());
        }
        refreshToolBar();
        updateSubmitState();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.toongoggles.app.R.id.clearView) {
            clearForm();
        }
    }

    /**
     * Stops without navigating when buildPost returns null, since buildPost reports most of its
     * failures itself. The preview fragment is pushed only when the host is a CODESMainActivity.
     */
    public final void openPreview() {
        UploadPost post = buildPost();
        if (post != null) {
            Fragment fragment = new PreviewPostFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_POST_OBJECT, post);
            fragment.setArguments(bundle);
            if (getActivity() instanceof CODESMainActivity) {
                ((CODESMainActivity) getActivity()).showFragment(fragment, "CreateContentPreviewFragment");
            }
            S1();
        }
    }

    /**
     * Registration here is paired with unregistering in onPause, so category events arrive only between
     * the two.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause() so no event is delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Does nothing before the adapter exists. Without a context the callback gets an empty list at
     * once on this thread; otherwise the query runs on the fetcher's executor and reaches
     * MediaResultCallback later.
     */
    public final void loadImages() {
        if (mediaAdapter != null && mediaFetcher != null) {
            Context context = getContext();
            MediaResultCallback callback = new MediaResultCallback(this);
            if (context == null) {
                callback.onResult(Collections.emptyList());
            } else {
                mediaFetcher.executor.submit(new ImageQueryTask(mediaFetcher, context, callback));
            }
        }
    }

    /**
     * Same flow as loadImages, with a video query in place of the image one.
     */
    public final void loadVideos() {
        if (mediaAdapter != null && mediaFetcher != null) {
            Context context = getContext();
            MediaResultCallback callback = new MediaResultCallback(this);
            if (context == null) {
                callback.onResult(Collections.emptyList());
            } else {
                mediaFetcher.executor.submit(new VideoQueryTask(mediaFetcher, context, callback));
            }
        }
    }

    /**
     * Normalizes the link box text into a URL, then requests a preview for it; any step that
     * rejects the text sets url to null, and the preview panel is hidden instead.
     */
    public final void fetchLinkPreview() {
        String url = linkEdit.getText().toString();
        if (TextUtils.isEmpty(url)) {
            Timber.w("Can't generate preview for empty link", new Object[0]);
            url = null;
        }
        if (url != null) {
            if (!URLUtil.isNetworkUrl(url)) {
                url = "http://" + url;
            }
            // If the URL still fails WEB_URL, one retry appends .com; if that fails too, the link
            // is given up.
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                String urlWithCom = url + ".com";
                if (Patterns.WEB_URL.matcher(urlWithCom).matches()) {
                    url = urlWithCom;
                } else {
                    Timber.w("Can't generate preview for link %1$s with .com", new Object[]{url});
                    url = null;
                }
            }
            if (url != null) {
                // Check to see if we need to add www.
                Uri uri = Uri.parse(url);
                String authority = uri.getAuthority();
                if (TextUtils.isEmpty(authority)) {
                    Timber.w("Can't generate preview for link %1$s", new Object[]{url});
                    url = null;
                } else {
                    if (!authority.startsWith("www") && authority.indexOf('.') == authority.lastIndexOf('.')) {
                        url = uri.buildUpon().authority("www." + authority).toString();
                    }
                }
            }
        }
        if (url != null) {
            // The normalized URL is written back so the box shows what is sent; the field and
            // refresh button are disabled and dimmed so the text cannot change and no second fetch
            // starts from them while this request is pending.
            linkEdit.setText(url);
            linkEdit.setEnabled(false);
            refreshLinkView.setEnabled(false);
            linkEdit.setAlpha(0.5F);
            LinkPreviewCallback callback = new LinkPreviewCallback(this);
            ApiClient apiClient = App.instance.components.apiClient;
            RequestKey requestKey = apiClient.requestKeys.create("generate_link_preview");
            RequestBuilder request = apiClient.requestFactory.newRequest(requestKey);
            // The URL goes out as link_url under the generate_link_preview key, and the response
            // is handed to LinkPreviewCallback.
            request.params.put("link_url", url);
            apiClient.execute("generate_link_preview", request, new ResponseCallback<>(callback, requestKey));
        } else {
            previewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first grant result is read, since each request asks for one permission. A denial,
     * or an empty result array as when the request is interrupted, shows the same photos_blocked
     * message for images and videos.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int grantResults[]) {
        switch (requestCode) {
            case MEDIA_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // We can open the gallery:
                    loadImages();
                } else {
                    UiUtils.showMessage(hostActivity, com.toongoggles.app.R.string.photos_blocked);
                }
                break;

            case VIDEO_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // We can open the gallery:
                    loadVideos();
                } else {
                    UiUtils.showMessage(hostActivity, com.toongoggles.app.R.string.photos_blocked);
                }
                break;
            default: break;
        }
    }

    /**
     * Checks run in order and the first failure returns null: not logged in, then a LINK post
     * without a link object, then an image or video post with neither selected media nor text.
     */
    public final UploadPost buildPost() {
        if (!UserSession.isLoggedIn()) {
            UiUtils.showToast(getContext(), com.toongoggles.app.R.string.post_login);
            return null;
        }
        String body = statusEdit.getText().toString();
        // For a LINK post with no link object yet: with text in the link box and no preview shown,
        // a fetch starts; with an empty box the user is asked for a link; with a preview already
        // visible it returns null without a message.
        if (postType == PostType.LINK && selectedLink == null) {
            if (linkEdit.length() > 0) {
                if (previewLayout.getVisibility() != View.VISIBLE) {
                    UiUtils.showToast(getContext(), com.toongoggles.app.R.string.post_link_review);
                    fetchLinkPreview();
                }
            } else {
                UiUtils.showToast(getContext(), com.toongoggles.app.R.string.post_link_preview);
            }
            return null;
        }
        // If we have a link, update the Thumbnail format
        if (postType == PostType.LINK && previewImage != null) {
            // selectedLink is non-null here because the null case returned above. An intrinsic
            // size of -1 means the drawable has no fixed size, so no format is set; a 120 by 80
            // thumbnail gives "120x80".
            if (previewImage.getDrawable() != null) {
                int thumbnailWidth = previewImage.getDrawable().getIntrinsicWidth();
                int thumbnailHeight = previewImage.getDrawable().getIntrinsicHeight();
                if (thumbnailWidth != -1 && thumbnailHeight != -1) {
                    selectedLink.setThumbnailFormat(String.format("%sx%s", thumbnailWidth, thumbnailHeight));
                }
            }
        }

        // if we have no media items and a blank body then show an error
        List<MediaItem> mediaItems = null;
        // Selected media win over text; with none selected an empty body is an error, while text
        // alone is allowed and mediaItems stays null. STATUS and LINK posts never carry media.
        if (postType == PostType.IMAGE || postType == PostType.VIDEO) {
            if (mediaAdapter != null && !mediaAdapter.selectedItems.isEmpty()) {
                mediaItems = mediaAdapter.selectedItems;
            } else if (body.isEmpty()) {
                UiUtils.showTextToast(getContext(), getString(com.toongoggles.app.R.string.error_creating_empty_post, UiUtils.capitalize(postType.name())), Toast.LENGTH_SHORT);
                return null;
            }
        }
        return new UploadPost(body, postType.name().toLowerCase(), editingPost, selectedCategory, selectedLink, mediaItems);
    }

    /**
     * Puts the count before the characters_remaining text, so -3 yields "-3" followed by that
     * text; negative counts are shown as they are.
     */
    public final String formatRemainingCount(int count) {
        return String.format("%s %s", count, getString(com.toongoggles.app.R.string.characters_remaining));
    }

    /**
     * Resets text, link and preview, and leaves edit mode so the option row comes back. Checking
     * the first button runs onCheckedChanged only if it was not already checked; otherwise
     * postType stays the STATUS set here and the panels keep their current visibility.
     */
    public void clearForm() {
        statusEdit.setText("");
        selectedLink = null;
        editingPost = null;
        linkEdit.setText("");
        previewBody.setText("");
        previewImage.setImageResource(android.R.color.transparent);
        previewLayout.setVisibility(View.GONE);
        postType = PostType.STATUS;
        optionGroup.setVisibility(View.VISIBLE);
        optionGroup.setEnabled(true);
        if (optionGroup.getChildCount() > 0) {
            ((RadioButton) optionGroup.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * An edited post takes priority over a selected link; with neither, the panel is hidden.
     */
    public final void updatePreview() {
        if (editingPost != null) {
            previewLayout.setVisibility(View.VISIBLE);
            previewBody.setText(UiUtils.fromHtml(editingPost.getBody(), null, previewBody.getCurrentTextColor()));
            if (!TextUtils.isEmpty(editingPost.getThumbnailUrl())) {
                previewImage.setVisibility(View.VISIBLE);
                imageLoader.loadImage(editingPost.getThumbnailUrl(), previewImage);
            } else {
                previewImage.setVisibility(View.GONE);
            }
        } else if (selectedLink == null) {
            previewLayout.setVisibility(View.GONE);
        } else {
            previewLayout.setVisibility(View.VISIBLE);
            Spanned linkText;
            if (selectedLink == null) {
                linkText = new SpannableString("");
            } else {
                String authority = Uri.parse(selectedLink.getLinkUrl()).getAuthority();
                linkText = UiUtils.fromHtml(String.format("%1$s<b>%2$s</b>",
                        !TextUtils.isEmpty(authority) ? authority + "<br>" : "", selectedLink.getName()), null,
                        Color.BLACK);
            }
            previewBody.setText(linkText);
            if (!TextUtils.isEmpty(selectedLink.getThumbnailUrl())) {
                previewImage.setVisibility(View.VISIBLE);
                imageLoader.loadImage(selectedLink.getThumbnailUrl(), previewImage);
            } else {
                previewImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Enables submit and preview when the text fits in 500 characters and, for STATUS only, is not
     * empty. Examples: empty STATUS text leaves 500 remaining and disables; empty LINK text
     * enables; 501 characters leaves -1 and disables for every type.
     */
    public final void updateSubmitState() {
        int remainingCount = 500 - statusEdit.length();
        boolean enabled = remainingCount >= 0 && (remainingCount < 500 || postType != PostType.STATUS);
        if (enabled) {
            submitView.setEnabled(true);
            submitView.setAlpha(1);
            previewView.setEnabled(true);
            previewView.setAlpha(1);
        } else {
            submitView.setEnabled(false);
            submitView.setAlpha(0.5F);
            previewView.setEnabled(false);
            previewView.setAlpha(0.5F);
        }
    }

    // category hooks

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryUpdated(CategoryEvent event) {
        // Delivered on the main thread while registered between onResume and onPause; the event's
        // category replaces any default or edited-post category and, when non-null, is shown in
        // the category label.
        Timber.d("CategoryUpdated %1$s", new Object[]{event.category.getName()});
        selectedCategory = event.category;
        if (selectedCategory != null) {
            categoryView.setText(selectedCategory.getName());
        }
    }
}
