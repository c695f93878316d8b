/*
 * Feed row view holder that inflates a shared row layout, fills its stub with the layout named in
 * Params, and reads styling from optional style settings, falling back to zero or false when
 * settings are absent. bind stores the item, fills the title overlay and the inline heading,
 * details and action, and decides whether sizing must be redone; updateLayout then sizes the row
 * and its image area through applySize. In inline mode the row width comes from a time segment, so
 * these rows are laid out again on every bind. The thumbnailFormat, measured and layoutApplied
 * fields carry state between bind, updateLayout and loadImage.
 */
package app.ui.feed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.InlineAction;
import com.prinorix.entity.InlineText;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Video;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.toongoggles.app.R;

import app.core.data.text.StringUtils;
import app.core.data.SettingsStore;
import app.core.data.format.ThumbnailFormat;
import app.style.CategoryMapper;
import app.style.ListState;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.config.ColorResources;
import app.ui.adapter.InlineEvents;
import app.core.ui.image.ImageLoader;
import app.ui.util.UiUtils;
import app.theme.ColorScheme;
import app.util.Dimensions;
import app.view.ViewStyler;

import l.a.Optional;
import java8.util.function.Function;

/**
 * Abstract, so subclasses can override hasTextArea, useWrapHeight and onSelectionChanged; the
 * constructor needs Params with container and layoutRes already set.
 */
public abstract class InlineItemHolder extends app.core.ui.adapter.holder.FeedItemViewHolder {
   /**
    * May stay null, in which case notifyItemClick drops the click.
    */
   public InlineEvents.Callback listener;
   public final Params params;
   public ViewGroup itemLayout;
   public LinearLayout inlineContainer;
   public View focusIndicator;
   public ImageView image;
   public ImageView info;
   public CODESContentObject content;
   public ImageLoader imageLoader;
   /**
    * Read once when the class loads and shared by every holder; loadThumbnail gives the image this
    * width.
    */
   public static final int screenWidth = ViewStyler.getScreenWidth();
   /**
    * Static and not final, so a change affects the heading and details styling of holders built
    * afterwards.
    */
   public static float detailsScale = 0.7F;
   public final boolean useWidescreenThumb;
   public final boolean cornerRounded;
   public final int cornerRadius;
   public final boolean showBorder;
   public final int borderWidth;
   public final int borderHeight;
   public final int paddingPx;
   public final int aspectRatioId;
   public final float aspectRatio;
   public final int headingColor;
   public final int detailsColor;
   public final int marginPx;
   public final int titleSize;
   public final int detailsSize;
   public final float overlayAlpha;
   public final boolean stretchImage;
   public final boolean showPlaylistTitle;
   public final boolean showEpisodeTitle;
   public final int overlayColor;
   public final boolean showInlineDivider;
   public final int primaryTextColor;
   public final int secondaryTextColor;
   public final int themeBackground;
   public final int surfaceColor;
   public TextView headingView;
   public TextView detailsView;
   public TextView actionView;
   public ColorScheme themeColors;
   public final int imagePadding;
   /**
    * Set by updateLayout once a row with inline text has been sized; until then each bind of such
    * an item asks for a relayout.
    */
   public boolean measured;
   public View divider;
   public TextView titleOverlay;
   /**
    * Format the current sizing was computed for; bind compares new formats against it to detect a
    * change.
    */
   public ThumbnailFormat thumbnailFormat;
   /**
    * True after updateLayout runs; loadImage sets it back to false when no picture is shown.
    */
   public boolean layoutApplied;
   /**
    * When empty, every styling field below takes its orElse default.
    */
   public Optional<StyleConfig> settings;
   public Optional<UserProfile> userSettings;

   public InlineItemHolder(InlineItemHolder.Params params) {
      // attachToRoot is false because RecyclerView attaches the view itself; the container only
      // supplies layout params.
      super(LayoutInflater.from(params.container.getContext()).inflate(R.layout.item_row_inline, params.container, false));
      this.settings = SettingsStore.styleConfig();
      this.userSettings = SettingsStore.userProfile();
      this.imageLoader = App.instance.services.imageLoader();
      this.themeColors = App.instance.services.colorScheme();
      this.content = null;
      this.measured = false;
      this.thumbnailFormat = CategoryMapper.fromName((String)null);
      this.layoutApplied = false;
      this.params = params;
      // The stub is replaced by params.layoutRes here, before the lookups below, so views that
      // belong to that layout can be found.
      ViewStub layoutStub = this.itemView.findViewById(R.id.view_stub_image);
      layoutStub.setLayoutResource(params.layoutRes);
      layoutStub.inflate();
      this.useWidescreenThumb = this.settings.map(StyleConfig::isWidescreenThumbnailEnabled).orElse(false);
      this.cornerRounded = this.settings.map(StyleConfig::isRoundCornersEnabled).orElse(false);
      this.cornerRadius = (Integer)this.settings.map(StyleConfig::getCornerRadius).map(new RatioMapper(params.ratio)).orElse(0);
      this.showBorder = this.settings.map(StyleConfig::isBorderEnabled).orElse(false);
      this.borderWidth = this.settings.map(StyleConfig::getBorderWidth).orElse(0);
      this.borderHeight = this.settings.map(StyleConfig::getBorderHeight).orElse(0);
      this.paddingPx = this.settings.map(StyleConfig::getPadding).orElse(0);
      this.aspectRatioId = this.settings.map(StyleConfig::getAspectRatioId).orElse(0);
      this.aspectRatio = this.settings.map(StyleConfig::getAspectRatio).orElse(0.0F);
      this.headingColor = this.settings.map(StyleConfig::getHeadingColor).orElse(0);
      this.detailsColor = this.settings.map(StyleConfig::getDetailsColor).orElse(0);
      this.marginPx = this.settings.map(StyleConfig::getMargin).orElse(0);
      this.titleSize = this.settings.map(StyleConfig::getTitleSize).orElse(0);
      this.detailsSize = this.settings.map(StyleConfig::getDetailsSize).orElse(0);
      this.overlayAlpha = this.settings.map(StyleConfig::getOverlayAlpha).orElse(0.0F);
      this.stretchImage = this.settings.map(StyleConfig::isStretchImage).orElse(false);
      this.showPlaylistTitle = this.settings.map(StyleConfig::isShowPlaylistTitle).orElse(false);
      this.showEpisodeTitle = this.settings.map(StyleConfig::isShowEpisodeTitle).orElse(false);
      this.overlayColor = this.settings.map(StyleConfig::getOverlayColor).orElse(0);
      // Taken from the theme rather than the optional settings, so it has no zero fallback.
      this.themeBackground = this.themeColors.getDefaultStyle().backgroundColor;
      this.surfaceColor = this.settings.map(StyleConfig::getSurfaceColor).orElse(0);
      this.showInlineDivider = this.settings.map(StyleConfig::isShowInlineDivider).orElse(false);
      // Text colors contrast with the theme background
      this.primaryTextColor = UiUtils.isDarkColor(this.themeBackground) ? Color.WHITE : Color.BLACK;
      // Always the opposite of the primary color: a dark background gives white primary and black
      // secondary text.
      this.secondaryTextColor = UiUtils.isDarkColor(this.themeBackground) ? Color.BLACK : Color.WHITE;
      // Half the margin, truncated: a margin of 15 gives 7.
      this.imagePadding = (int)((float)this.marginPx * 0.5F);
      this.itemLayout = this.itemView.findViewById(R.id.item_layout);
      this.inlineContainer = this.itemView.findViewById(R.id.inlineContainer);
      this.focusIndicator = this.itemView.findViewById(R.id.focusIndicator);
      this.image = this.itemView.findViewById(com.connectsdk.R.id.image);
      this.info = this.itemView.findViewById(com.connectsdk.R.id.info);
      this.divider = this.itemView.findViewById(R.id.view_epg_cell_divider);
      // Inline rows keep the text container at wrap_content size, pinned to the top.
      if (params.isInline) {
         FrameLayout.LayoutParams inlineLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         inlineLayout.gravity = Gravity.TOP;
         this.inlineContainer.setLayoutParams(inlineLayout);
      }

      // A null, non-positive or above-one ratio becomes 1: 0.5 stays 0.5, while 1.5 becomes 1.
      Float ratio = params.ratio != null && params.ratio > 0.0F && params.ratio <= 1.0F ? params.ratio : 1.0F;
      float iconSizeDp = App.instance.services.deviceInfo().isLargeScreen() ? 30.0F : 25.0F;
      // On a large screen with ratio 0.5 the icon is 15 dp; the 20 dp margin is added to both
      // sides of the view's size.
      int width = UiUtils.dpToPx(iconSizeDp * ratio);
      int margin = UiUtils.dpToPx(20.0F);
      this.info.getLayoutParams().width = width + margin;
      this.info.getLayoutParams().height = width + margin;
      // Padding only on the left and bottom pushes the icon into the top-right part of the
      // enlarged view.
      this.info.setPadding(margin, 0, 0, margin);
      ViewStyler.applyStyle(this.info);
      // Starts hidden; nothing in this class shows it again.
      this.info.setVisibility(View.GONE);
      // When a subclass returns false, headingView, detailsView and actionView stay null, which
      // bind checks before filling text.
      if (this.hasTextArea()) {
         this.headingView = this.itemView.findViewById(R.id.headingView);
         this.detailsView = this.itemView.findViewById(R.id.detailsView);
         this.actionView = this.itemView.findViewById(R.id.inlineActionView);
         // A margin of 20 gives 15 px side padding and 30 px top padding, or 15 px on top for
         // inline rows.
         int padding = (int)((float)this.marginPx * 0.75F);
         int topPadding = padding * 2;
         if (params.isInline) {
            this.detailsView.setGravity(Gravity.TOP);
            topPadding = padding;
         }

         ViewStyler.setMargins(this.headingView, padding, topPadding, padding, 0);
         ViewStyler.setSideMargins(this.detailsView, padding);
         // The action gets 10 dp more on the right than the shared padding.
         this.actionView.setPadding(0, 0, padding + UiUtils.dpToPx(10.0F), padding);
         float scale = detailsScale;
         UiUtils.applyHeadingStyle(this.headingView, this.themeColors.getDefaultStyle(), scale);
         UiUtils.applyDetailsStyle(this.detailsView, this.themeColors.getDefaultStyle(), scale);
         UiUtils.applyHeadingStyle(this.actionView, this.themeColors.getDefaultStyle(), 0.9F);
         this.actionView.setTextColor(this.detailsColor);
         // The surface color is applied only when the row has a text area.
         this.itemView.setBackgroundColor(this.surfaceColor);
      }

      // The stubbed layout may not contain an overlay, hence the null checks here and in bind.
      this.titleOverlay = this.itemView.findViewById(R.id.titleOverlay);
      if (this.titleOverlay != null) {
         // Unlike the clamp above, only null is replaced here, so a ratio above 1 is used as it
         // is.
         ratio = params.ratio != null ? params.ratio : 1.0F;
         ViewGroup.LayoutParams overlayParams = this.titleOverlay.getLayoutParams();
         int margins = this.marginPx + UiUtils.dpToPx(this.themeColors.getStyle(ColorScheme.ColorMode.OVERLAY).textSize);
         // For example, margin 10 plus a 14 dp overlay text size at density 2 (28 px) gives 38,
         // which ratio 0.5 turns into 19.
         overlayParams.height = (int)((float)margins * ratio);
         this.titleOverlay.setBackgroundColor(this.overlayColor);
         this.titleOverlay.setPadding(0, 0, 0, 0);
         UiUtils.applyOverlayStyle(this.titleOverlay, this.themeColors.getStyle(ColorScheme.ColorMode.OVERLAY), (float)ratio);
      }

      // Applied last, after all child views have been configured.
      ViewStyler.applyStyle(this.itemView);
   }

   /**
    * Resolves through the application context, so it can be used without a holder instance.
    */
   public static String getString(int res) {
      return App.instance.getApplicationContext().getString(res);
   }

   public static String getQuantityString(int res, int number) {
      return App.instance.services.context.getResources().getQuantityString(res, number);
   }

   /**
    * The column check comes first and short-circuits; otherwise the chain walks from params to the
    * container, a RecyclerView and its layout manager, and ends in false whenever a step comes
    * back empty.
    */
   public boolean isSingleColumn() {
      return this.thumbnailFormat.getColumns() <= 1 && (Boolean)Optional.ofNullable(this.params).map(ViewGroupGetter.INSTANCE).map(RecyclerFinder.INSTANCE).map((Function<RecyclerView, RecyclerView.LayoutManager>)RecyclerView::getLayoutManager).map(LayoutManagerGetter.INSTANCE).filter(SingleColumnPredicate.INSTANCE).map(BooleanMapper.INSTANCE).orElse(false);
   }

   public Boolean isHomeLinearVideo() {
      // The Video cast is reached only after isTypeFor has matched the VIDEO type.
      return App.instance.services.navigation().currentScreen != null && App.instance.services.navigation().currentScreen.equals("home") && StringUtils.isTopLevel(App.instance.services.navigation().currentScreen) && ObjectType.VIDEO.isTypeFor(this.content) && ((Video)this.content).checkVideoType("linear") && this.params.page != null && !this.params.page.isSchedule();
   }

   public void notifyItemClick(View view, CODESContentObject item) {
      if (this.listener != null) {
         this.listener.onItemClick(view, item);
      }

   }

   /**
    * Empty hook for subclasses that react to selection.
    */
   public void onSelectionChanged(boolean isSelected) {
   }

   public void loadThumbnail(CODESContentObject item) {
      if (this.image != null) {
         // The Optional's value field is read directly, so height is null whenever a step in the
         // chain comes back empty or the filter rejects it.
         Object height = Optional.ofNullable(item).map(CODESContentObject::getThumbnailFormat).map(ThumbnailFormat::getSize).map(FormatSizeMapper.INSTANCE).filter(new ThumbnailSizeGetter(this)).value;
         if (height != null) {
            // A found height is paired with the full screen width captured in screenWidth.
            this.image.getLayoutParams().height = (Integer)height;
            this.image.getLayoutParams().width = screenWidth;
         }
      }
   }

   /**
    * Returns true here; subclasses without heading and details views override it.
    */
   public boolean hasTextArea() {
      return true;
   }

   public void bind(int position, CODESContentObject item) {
      // Stored before the null check, so a null item clears content while every view keeps its
      // previous state.
      this.content = item;
      if (item != null) {
         if (this.titleOverlay != null) {
            String overlay = item.getOverlayText();
            // Name fallbacks apply only when the item has no overlay text and the page is
            // widescreen.
            if (TextUtils.isEmpty(overlay) && this.params.page != null && this.params.page.isWidescreen()) {
               if (this.showPlaylistTitle && ObjectType.PLAYLIST.isTypeFor(item)) {
                  overlay = item.getName();
               }

               // The Video cast is safe because the VIDEO type check runs first.
               if (this.showEpisodeTitle && ObjectType.VIDEO.isTypeFor(item) && ((Video)item).checkVideoType("episode")) {
                  overlay = item.getName();
               }
            }

            // An empty overlay hides the view, so a recycled holder shows no stale title.
            if (!TextUtils.isEmpty(overlay)) {
               this.titleOverlay.setText(UiUtils.formatText(overlay));
               this.titleOverlay.setVisibility(View.VISIBLE);
            } else {
               this.titleOverlay.setVisibility(View.GONE);
            }
         }

         boolean relayoutNeeded;
         if (hasInlineText(item)) {
            // Parsed as (text area and divider setting) or inline, so inline rows always show the
            // divider and focus indicator.
            if (this.hasTextArea() && this.showInlineDivider || this.params.isInline) {
               this.divider.setVisibility(View.VISIBLE);
               // Without settings the divider is 0 px wide and gray.
               int dividerWidth = this.settings.map(StyleConfig::getDividerWidth).orElse(0);
               this.divider.getLayoutParams().width = dividerWidth;
               this.focusIndicator.setVisibility(View.VISIBLE);
               this.divider.setBackgroundColor(this.settings.map(StyleConfig::getDividerColor).orElse(Color.GRAY));
            } else {
               this.divider.setVisibility(View.GONE);
               this.focusIndicator.setVisibility(View.GONE);
            }

            // Both views are null when a subclass has no text area.
            if (this.headingView != null && this.detailsView != null) {
               Optional<InlineText> inline = item.getInlineText();
               String heading = inline.map(InlineText::getHeading).map(UiUtils::formatText).orElse(null);
               if (!TextUtils.isEmpty(heading)) {
                  this.headingView.setText(heading);
                  this.headingView.setVisibility(View.VISIBLE);
               } else {
                  this.headingView.setVisibility(View.GONE);
               }

               String details = inline.map(InlineText::getDetails).map(UiUtils::formatText).orElse(null);
               if (!TextUtils.isEmpty(details)) {
                  this.detailsView.setText(details);
                  this.detailsView.setVisibility(View.VISIBLE);
               } else {
                  this.detailsView.setVisibility(View.GONE);
               }

               InlineAction action = inline.map(InlineText::getAction).orElse(null);
               if (action != null) {
                  // The old listener is cleared first, then a new one bound to this item's action
                  // replaces it.
                  this.actionView.setOnClickListener(null);
                  this.actionView.setVisibility(View.VISIBLE);
                  this.actionView.setText(UiUtils.formatText(action.getText()));
                  this.actionView.setOnClickListener(new InlineActionClickListener(action));
                  ViewStyler.applyStyle(this.actionView);
               } else {
                  this.actionView.setVisibility(View.GONE);
               }
            }

            // Until updateLayout has measured a row with inline text, each such bind asks for a
            // relayout.
            relayoutNeeded = !this.measured;
         } else {
            // Rows without inline text ask for no relayout at this point; later checks can still
            // request one.
            relayoutNeeded = false;
         }

         if (this.params.page != null && !this.params.page.getThumbnailFormat().equals(this.thumbnailFormat)) {
            // The format chosen below may replace this one again; either change forces a relayout.
            this.thumbnailFormat = this.params.page.getThumbnailFormat();
            relayoutNeeded = true;
         }

         if (this.params.isInline) {
            // Inline widths depend on the current time, so these rows are resized on every bind.
            relayoutNeeded = true;
         }

         boolean useWidescreen = this.params.page != null && this.params.page.isWidescreen();
         // Widescreen pages and focus-border rows always use the widescreen format; other rows use
         // the item's own format.
         ThumbnailFormat format = !useWidescreen && !this.params.useFocusBorder ? item.getThumbnailFormat() : CategoryMapper.fromName("widescreen");
         // On dark resources, schedule and guide pages use the user's preferred format, which
         // defaults to widescreen.
         if (ColorResources.isDark() && this.params.page != null && (this.params.page.isSchedule() || this.params.page.isGuide())) {
            String formatName = this.userSettings.map(UserProfile::getPreferredThumbnailFormat).orElse("widescreen");
            format = CategoryMapper.fromName(formatName);
         }

         if (!format.equals(this.thumbnailFormat)) {
            this.thumbnailFormat = format;
            relayoutNeeded = true;
         }

         // Only featured or spotlight pages with roundCorners set, and never inline rows, take
         // this path.
         if (this.params.roundCorners && this.params.page != null && (this.params.page.isFeatured() || this.params.page.isSpotlight())) {
            if (!this.params.isInline) {
               this.loadThumbnail(item);
               if (this.itemLayout instanceof RoundRectLayout && this.cornerRounded) {
                  ((RoundRectLayout)this.itemLayout).setCornerRadius(this.cornerRadius);
                  ((RoundRectLayout)this.itemLayout).setSupportSelectedBorder(false);
                  ((RoundRectLayout)this.itemLayout).setSupportBorder(false);
                  // Half the margin, so a margin of 20 gives 10.
                  ViewStyler.setMargin(this.itemLayout, this.marginPx / 2);
               }
            }
         }

         // Runs at least once per holder, and again after a bind without a picture (loadImage).
         // Otherwise it runs only when something above flagged a change.
         if (relayoutNeeded || !this.layoutApplied) {
            this.updateLayout();
         }

         if (hasInlineText(item) && this.focusIndicator.getVisibility() == View.VISIBLE) {
            // The focus indicator takes the row width, as laid out above, minus the divider width.
            this.focusIndicator.getLayoutParams().width = this.itemView.getLayoutParams().width - this.divider.getLayoutParams().width;
            // The divider is stretched to the row's full height.
            this.divider.getLayoutParams().height = this.itemView.getLayoutParams().height;
         }

         if (!this.params.isInline) {
            this.loadImage(item, useWidescreen);
         } else {
            // Inline rows show no picture; the image is cleared through every setter so a recycled
            // bitmap cannot remain.
            this.image.setVisibility(View.GONE);
            this.image.setImageResource(0);
            this.image.setImageDrawable(null);
            this.image.setImageBitmap(null);
         }

         this.itemView.setOnClickListener(null);
         // Replaced on every bind with a listener for the current item, so a recycled holder
         // reports the right item.
         this.itemView.setOnClickListener(new ItemClickListener(this, item));
      }

   }

   public void loadImage(CODESContentObject item, boolean useWidescreen) {
      String thumbnail = item.getThumbnailUrl();
      // The widescreen URL wins when the page is widescreen, or when the focus border and the
      // widescreen setting are both on, but only if that URL is not null.
      if ((this.params.useFocusBorder && this.useWidescreenThumb || useWidescreen) && item.getWidescreenThumbnailUrl() != null) {
         thumbnail = item.getWidescreenThumbnailUrl();
      }

      if (this.image != null && !TextUtils.isEmpty(thumbnail)) {
         this.image.setAdjustViewBounds(!TextUtils.isEmpty(thumbnail));
         // From here, layoutApplied stays true and the next bind relayouts only if a change is
         // flagged.
         this.imageLoader.load(thumbnail, this.image);
      } else {
         // With no image view or an empty URL, the image area collapses to zero width. Its height
         // is left unchanged, and the next bind lays the row out again.
         this.itemLayout.getLayoutParams().width = 0;
         this.layoutApplied = false;
      }

   }

   public static boolean hasInlineText(CODESContentObject item) {
      // Null-safe, so applySize and updateLayout can pass content before bind has set it.
      return item != null && item.getInlineText().isPresent();
   }

   public final void applySize(ViewGroup.LayoutParams target) {
      // Computed up front for all three branches; the inline branch uses only its height.
      Dimensions dims = this.thumbnailFormat.getDimensions(this.params.ratio, hasInlineText(this.content));
      if (this.params.isInline) {
         long duration = 0L;
         // Wall-clock seconds, unless the page supplies a positive start time.
         long now = System.currentTimeMillis() / 1000L;
         if (this.params != null && this.params.page != null && this.params.page.getStartTime() > 0L) {
            now = this.params.page.getStartTime();
         }

         // Defaults to a one-hour segment that ends one hour after now.
         long segmentDuration = 3600L;
         long end = now + 3600L;
         long start;
         // Only NEWS content reads its segment times; other content starts now and uses the
         // one-hour default.
         if (this.content != null && this.content.getObjectType() == ObjectType.NEWS) {
            if (!TextUtils.isEmpty(this.content.getSegmentDuration())) {
               segmentDuration = UiUtils.parseLong(this.content.getSegmentDuration(), 0L);
            }

            if (!TextUtils.isEmpty(this.content.getSegmentStartTime())) {
               if (this.content.getSegmentStartTime().contains("Z")) {
                  // Values containing "Z" are parsed as ISO times in milliseconds and divided down
                  // to seconds; other values are parsed as plain numbers with 0 passed as the
                  // default.
                  start = UiUtils.parseIsoTime(this.content.getSegmentStartTime()) / 1000L;
               } else {
                  start = UiUtils.parseLong(this.content.getSegmentStartTime(), 0L);
               }
            } else {
               start = now;
            }

            if (!TextUtils.isEmpty(this.content.getSegmentEndTime())) {
               if (this.content.getSegmentEndTime().contains("Z")) {
                  end = UiUtils.parseIsoTime(this.content.getSegmentEndTime()) / 1000L;
               } else {
                  end = UiUtils.parseLong(this.content.getSegmentEndTime(), 0L);
               }
            }
         } else {
            start = now;
         }

         // A running segment is sized by its remaining time; more than six hours left gives no width
         if (now > start) {
            // For example, now 1000, start 400 and end 2800 leave 1800 seconds, half an hour; an
            // end before now gives 0.
            long remain = end - now;
            if (remain < 0L) {
               remain = 0L;
            }

            if (remain > 21600L) {
               duration = 0L;
            } else {
               duration = remain;
            }
         } else {
            // A segment that has not started yet gets its full length, 3600 seconds by default.
            duration = segmentDuration;
         }

         int segmentWidth = this.settings.map(StyleConfig::getSegmentWidth).orElse(0);
         // TV and tablet devices have their own per-hour widths; other devices use the default
         // one, and each falls back to 0.
         if (App.instance.services.deviceInfo().getDeviceType().equals("tv")) {
            segmentWidth = this.settings.map(StyleConfig::getTvSegmentWidth).orElse(0);
         } else if (App.instance.services.deviceInfo().getDeviceType().equals("tablet")) {
            segmentWidth = this.settings.map(StyleConfig::getTabletSegmentWidth).orElse(0);
         }

         segmentWidth = UiUtils.scaleSize(segmentWidth);
         float hourWidth = (float)segmentWidth;
         float hours = (float)duration / 3600.0F;
         // Half an hour at 300 px per hour gives 150 px; the height comes from the thumbnail
         // dimensions.
         target.width = (int)(hours * hourWidth);
         target.height = dims.height;
         if (hasInlineText(this.content)) {
            // The text container takes the segment width so its text fits the segment.
            this.inlineContainer.getLayoutParams().width = target.width;
         }
      } else if ("grid".equals(this.params.page != null ? this.params.page.getLayout() : null)) {
         ThumbnailFormat format = this.thumbnailFormat;
         int gridSpacing = this.settings.map(StyleConfig::getGridSpacing).orElse(0);
         // With a screen width of 1080, 3 columns and 16 spacing this gives 360 - 8 = 352; 16x9
         // dimensions then give a height of 198.
         int calculatedWidth = (int)((float)ViewStyler.getScreenWidth() / format.getColumns() - (float)gridSpacing / 2.0F);
         int calculatedHeight = (int)((float)calculatedWidth / (float)dims.width * (float)dims.height);
         target.width = calculatedWidth;
         target.height = calculatedHeight;
      } else {
         target.width = dims.width;
         if (this.useWrapHeight()) {
            // Subclasses that return true from useWrapHeight let the content decide the height.
            target.height = ViewGroup.LayoutParams.WRAP_CONTENT;
         } else {
            target.height = dims.height;
         }
      }

   }

   public void updateLayout() {
      // Set first, so the single-column path below also counts as laid out.
      this.layoutApplied = true;
      if (this.params.isInline) {
         // Inline rows hide the image area entirely.
         this.itemLayout.setVisibility(View.GONE);
      }

      if (this.isSingleColumn()) {
         // Only the format changes on this path and nothing is sized; bind compares against the
         // new format the next time round.
         this.thumbnailFormat = CategoryMapper.fromName("widescreen");
      } else {
         Dimensions dims = this.thumbnailFormat.getDimensions(this.params.ratio, hasInlineText(this.content));
         // Assumes the row's root view is a RoundRectLayout; any other root view makes this cast
         // throw.
         RoundRectLayout layout = (RoundRectLayout)this.itemView;
         this.applySize(layout.getLayoutParams());
         if (!this.useWrapHeight() && !this.params.isInline) {
            // For example, 320x180 dimensions give an aspect ratio of about 1.78.
            layout.setAspectRatio((double)dims.width / (double)dims.height);
         } else {
            layout.setSupportSelectedBorder(false);
            layout.setSupportBorder(false);
         }

         if (!hasInlineText(this.content)) {
            // Without inline text, the image area gets the same size as the row.
            this.applySize(this.itemLayout.getLayoutParams());
         } else {
            this.measured = true;
            if (!this.params.isInline) {
               ViewStyler.setMargin(this.itemLayout, this.imagePadding);
               float imageWidth = (float)this.itemLayout.getLayoutParams().width;
               float imageHeight = (float)this.itemLayout.getLayoutParams().height;
               float newHeight = (float)(layout.getLayoutParams().height - this.imagePadding * 2);
               this.itemLayout.getLayoutParams().height = (int)newHeight;
               // The image area fits the row height minus padding on both sides and keeps its
               // proportion: a 160x90 area in a 200 px row with 10 px padding becomes 180 high and
               // 320 wide.
               this.itemLayout.getLayoutParams().width = (int)(newHeight / imageHeight * imageWidth);
               if (this.itemLayout instanceof RoundRectLayout) {
                  if (this.cornerRounded) {
                     ((RoundRectLayout)this.itemLayout).setCornerRadius(this.cornerRadius);
                  }

                  ((RoundRectLayout)this.itemLayout).setSupportSelectedBorder(false);
                  ((RoundRectLayout)this.itemLayout).setSupportBorder(false);
               }
            }

            // Rows with inline text never draw the selected border or the plain border.
            layout.setSupportSelectedBorder(false);
            layout.setSupportBorder(false);
         }

         if (this.params.isInline) {
            // Defaults to 10 before scaling; a segment narrower than that hides its text.
            int minSize = this.settings.map(StyleConfig::getMinInlineWidth).orElse(10);
            if (this.itemView.getLayoutParams().width < UiUtils.scaleSize(minSize)) {
               this.inlineContainer.setVisibility(View.GONE);
            } else {
               this.inlineContainer.setVisibility(View.VISIBLE);
            }
         }

         if (this.showBorder && !this.params.isInline) {
            // Borders and corner rounding apply only to rows that are not inline.
            layout.setBorder(this.borderWidth, this.borderHeight);
         }

         if (this.cornerRounded && !this.params.isInline) {
            layout.setCornerRadius(this.cornerRadius);
         }

         int framePadding = 0;
         if (!this.stretchImage && !this.params.isInline) {
            // For example, margin 20 plus 4 dp of padding at density 2 gives 28.
            framePadding = this.marginPx + UiUtils.dpToPx((float)this.paddingPx);
            // The frame is drawn with the configured padding, while the image is inset by
            // framePadding below.
            layout.setFrame(UiUtils.withAlpha(this.aspectRatioId, this.aspectRatio), this.paddingPx);
         }

         if (this.image != null && !this.params.isInline) {
            // Stretched images keep zero padding, since framePadding stays 0.
            this.image.setPadding(framePadding, framePadding, framePadding, framePadding);
         }

      }
   }

   /**
    * When overridden to return true, applySize uses WRAP_CONTENT heights and updateLayout skips
    * the aspect ratio and turns borders off.
    */
   public boolean useWrapHeight() {
      return false;
   }

   /**
    * Filled in by the caller before the holder is built; setType returns this so calls can be
    * chained.
    */
   public static class Params {
      public InlineItemHolder.LayoutType type;
      public ViewGroup container;
      public int layoutRes;
      public boolean isLarge;
      public ListState page;
      /**
       * Nullable; the constructor treats null as 1, and the info icon clamp also treats values
       * outside (0, 1] as 1.
       */
      public Float ratio;
      public boolean useFocusBorder;
      public boolean showOverlay;
      public boolean isCompact;
      public boolean roundCorners;
      /**
       * Makes the row time-proportional: sized by segment length, with no image, a divider and
       * relayout on every bind.
       */
      public boolean isInline;

      public InlineItemHolder.Params setType(InlineItemHolder.LayoutType type) {
         this.type = type;
         return this;
      }
   }

   /**
    * Stored in Params.type; InlineItemHolder itself never reads it.
    */
   public static enum LayoutType {
      BOOK,
      VIDEO,
      SIMPLE,
      CHARACTER,
      GAME,
      NEWS,
      FOOTER,
      POST,
      POST_SQUARE,
      CATEGORY,
      IMAGE,
      MARKUP,
      USER,
      USER_STATS,
      USER_HEADER,
      NOTIFICATION,
      COMMENT,
      HASHTAG,
      POLL_CHOICE,
      SHOWCASE,
      SHOWCASE_VIDEO;
   }
}
