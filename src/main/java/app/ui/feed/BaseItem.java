/*
 * Binds a content object's name and a type-dependent summary into a title view and a description
 * view, and sizes the item's rounded container from the layout ratio. The constructor reads every
 * style and user flag once into final fields, so later methods see fixed values for the holder's
 * lifetime. Subclasses call initTitle and initDescription from their own constructors to look up
 * and style the two text views. Until then both views stay null and bind skips them. VideoItem and
 * SimpleItem call applyLayout after the inherited bind.
 */
package app.ui.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESPlaylist;
import com.prinorix.entity.Collection;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Show;
import com.prinorix.entity.Video;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.toongoggles.a.R;


import app.style.StyleConfig;
import app.style.UserProfile;
import app.ui.util.UiUtils;
import app.theme.ColorScheme;
import app.util.Dimensions;
import app.view.ViewStyler;
import androidx.core.widget.TextViewCompat;

/**
 * A base implementation for the CODESContentObject
 */
public abstract class BaseItem extends WrapBaseItem {

    /**
     * Null until initTitle runs; bind checks for null, so a subclass that never calls initTitle
     * shows no title.
     */
    public TextView titleView;
    public TextView descriptionView;

    /**
     * Both specs start as the defaults; initTitle and initDescription swap in the alternate specs
     * when useAlternateStyle is set, before the specs are applied to the views.
     */
    public ColorScheme.ColorSpec titleStyle = App.instance.services.getColorScheme().getTitleSpec();
    public ColorScheme.ColorSpec descriptionStyle = App.instance.services.getColorScheme().getDescriptionSpec();

    public final boolean hideDescription;
    public final boolean useAlternateStyle;
    public final boolean compactMode;
    public final boolean hideDetails;
    public final boolean showOnlyWhenSelected;
    /**
     * Colour applied to both the title and the description in bind, but only for items that are
     * neither large nor compact.
     */
    public final int titleColor;

    public final boolean showSeason;
    public final boolean skipTitleStyle;

    public BaseItem(Params params) {
        super(params);

        // Every flag is read here once, so initTitle, initDescription and bind can rely on them
        // being set before they run.
        hideDescription = styleOptional.f(StyleConfig::isContentDetailsDisableSubtitle).j(false);
        useAlternateStyle = styleOptional.f(StyleConfig::isItalicContentFontsEnabled).j(false);
        compactMode = styleOptional.f(StyleConfig::isGeneralShowMinimalDetails).j(false);
        hideDetails = styleOptional.f(StyleConfig::isGeneralShowLimitedDetails).j(false);
        showOnlyWhenSelected = userOptional.f(UserProfile::isShowOnlyWhenSelected).j(false);
        titleColor = styleOptional.f(StyleConfig::getHomeItemDetailsColor)
                .j(0);
        showSeason = styleOptional.f(StyleConfig::isShowSeasonEpisodeNum).j(false);
        skipTitleStyle = styleOptional.f(StyleConfig::isDetailsTitleAutoresizeDisabled).j(false);
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (titleView != null && descriptionView != null) {
            if (params.showOverlay) {
            }
        }
    }

    @Override
    public void bind(final int position, final CODESContentObject data) {
        super.bind(position, data);

        if (titleView != null) {
            // A null name becomes an empty string, so the season and 4K prefixes below still build
            // a valid title.
            String title = data.getName();
            if (title == null) {
                title = "";
            }

            // The season prefix needs both numbers: season 2, episode 5 and name "Pilot" give
            // "S2E5 - Pilot". A video missing either number keeps its plain name.
            if (showSeason && data instanceof Video) {
                Video video = (Video) data;
                if (video.getSeasonNum() != null && video.getEpisodeNum() != null) {
                    title = "S" + video.getSeasonNum() + "E" + video.getEpisodeNum() + " - " + title;
                }
            }

            // Only videos and shows that support 4K are wrapped in the uhd_prefix format string.
            // The wrap comes after the season prefix, so it encloses that prefix too; other types
            // keep the title as is.
            title = data instanceof Video || data instanceof Show ? data.isSupport4K()
                    ? itemView.getContext().getString(R.string.uhd_prefix, title) : title : title;
            titleView.setText(title);
            if (!params.isLarge && !params.isCompact) {
                titleView.setTextColor(titleColor);
            }
        }
        if (descriptionView != null) {
            final String duration;
            // Limited details blanks the prefix for small items only; large items still get it.
            if (hideDetails && !params.isLarge) {
                duration = "";
            } else if (ObjectType.VIDEO.isTypeFor(data)) {
                Video video = (Video) data;
                // A live video gets "(LIVE)" with a trailing newline in place of a duration; other
                // videos get the formatted duration in parentheses.
                if (video.isLive()) {
                    duration = "(LIVE)\n";
                } else {
                    duration = "(" + UiUtils.formatDuration((int) video.getDuration()) + ")";
                }
            } else if (ObjectType.SHOW.isTypeFor(data)) {
                Show show = (Show) data;
                // Shows, collections and playlists get a child count with singular and plural
                // labels only when they ask for it; any other type gets no prefix.
                duration = show.shouldShowChildren() ? UiUtils.formatCount("", show.getChildren(),
                        App.instance.getApplicationContext().getString(R.string.episode), App.instance.getApplicationContext().getString(R.string.episodes)) : "";
            } else if (ObjectType.COLLECTION.isTypeFor(data)) {
                Collection collection = (Collection) data;
                duration = collection.shouldShowChildren() ? UiUtils.formatCount("", collection.getChildren(),
                        App.instance.getApplicationContext().getString(R.string.item), App.instance.getApplicationContext().getString(R.string.items)) : "";
            } else if (ObjectType.PLAYLIST.isTypeFor(data)) {
                CODESPlaylist playlist = (CODESPlaylist) data;
                duration = playlist.shouldShowChildren() ? UiUtils.formatCount("", playlist.getChildren(),
                        App.instance.getApplicationContext().getString(R.string.item), App.instance.getApplicationContext().getString(R.string.items)) : "";
            } else {
                duration = "";
            }

            // Joins the prefix and the description with one space, so an empty prefix leaves a
            // leading space.
            String body = String.format("%s %s", duration, data.getDescription());

            // Compact mode drops the description text. Large items, or any item when the
            // only-when-selected flag is off, show just the trimmed prefix, so a live video shows
            // "(LIVE)" without its newline. Small items with that flag on show nothing.
            if (compactMode) {
                if (params.isLarge || !showOnlyWhenSelected) {
                    body = duration.trim();
                }
                else {
                    body = "";
                }
            }

            descriptionView.setText(body);
            if (!params.isLarge && !params.isCompact) {
                descriptionView.setTextColor(titleColor);
            }

            // bind only ever sets GONE here and never makes the view visible again.
            if (hideDescription || params.showOverlay) {
                descriptionView.setVisibility(View.GONE);
            }
        }
    }

    public void applyLayout(RoundRectLayout itemLayout) {
        // Width and height come from the item ratio. The aspect ratio is computed in double, so
        // 320 by 180 gives about 1.78 rather than the integer 1.
        Dimensions dimensions = LayoutUtils.getItemDimensions(params.ratio, false);
        int width = dimensions.width;
        int height = dimensions.height;
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        itemLayout.setAspectRatio((double) width / (double) height);
        // Corner radius and border apply only when their style flags are set, while per-corner
        // radii and padding are always set.
        if (cornerRounded)
            itemLayout.setCornerRadius(cornerRadius);
        if (showBorder)
            itemLayout.setBorder(borderWidth, borderHeight);
        itemLayout.setCornerRadii(UiUtils.getCornerRadii(aspectRatioId, aspectRatio), paddingPx);
    }

    public void initDescription() {
        if (useAlternateStyle) {
            descriptionStyle = App.instance.services.getColorScheme().getAlternateDescriptionSpec();
        }

        descriptionView = itemView.findViewById(R.id.detailsDescription);
        // With an overlay the description is hidden and left unstyled.
        if (params.showOverlay) {
            descriptionView.setVisibility(View.GONE);
        } else {
            UiUtils.applyTextStyle(descriptionView, descriptionStyle, headingColor);
            if (compactMode) {
                // Compact mode fixes the description at three lines.
                descriptionView.setLines(3);
            }

            descriptionView.setPadding(marginPx, 0,0,0);
        }
    }

    public void initTitle() {
        // The alternate spec replaces titleStyle for applyTextStyle, but the auto-size ceiling
        // below still comes from the default title spec.
        if (useAlternateStyle) {
            titleStyle = App.instance.services.getColorScheme().getAlternateTitleSpec();
        }

        titleView = itemView.findViewById(R.id.detailsTitle);
        // Auto-sizing is on unless the style disables it; the trailing 1 is
        // TypedValue.COMPLEX_UNIT_DIP, so the bounds are in dp.
        if (!skipTitleStyle) {
            ColorScheme.ColorSpec titleSpec = App.instance.services.getColorScheme().getTitleSpec();
            // auto-size the title between 6 and the spec's size, in steps of 2
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, 6, titleSpec.textSize, 2, 1);
        }
        UiUtils.applyTextStyle(titleView, titleStyle, headingColor);

        ViewStyler.setSpacing(titleView, marginPx);
    }

    /**
     * Fixed answers to the base holder: the height wraps its content and no text area is reported.
     */
    @Override
    public boolean useWrapHeight() {
        return true;
    }

    @Override
    public boolean hasTextArea() {
        return false;
    }
}
