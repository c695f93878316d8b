package app.ui.social;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.HeaderLayout;
import com.toongoggles.a.R;

import app.column.view.GroupPagerFragment;
import app.style.StyleConfig;
import app.theme.ColorScheme;
import app.ui.util.UiUtils;
import app.view.ViewStyler;

/**
 * Base of the profile screens (a user's profile, the leaderboard): a section shown as a pager under
 * a header with the banner, the round avatar, a title and the points. Taps on the header's labels,
 * values, avatar and banner go to the screen's onClick.
 */
public class BaseFragment extends GroupPagerFragment implements View.OnClickListener {
    // the style, under the name the profile reads it by (one object)
    public l.a.s_2<StyleConfig> styleSource = itemsSource;

    public ColorScheme.ColorSpec headerTextStyle;
    public ColorScheme.ColorSpec bodyStyle;
    public ColorScheme.ColorSpec captionStyle;
    public ColorScheme.FontStyle fontStyle;
    public int spacing;
    public int accentColor;
    public int backgroundColor;

    public HeaderLayout headerContainer;
    public TextView headerTitle;
    public View headerExtraView;
    public ImageView avatarImageView;
    public ImageView headerImageView;
    public TextView pointsValueView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColorScheme scheme = App.instance.services.colorScheme();
        headerTextStyle = scheme.getHeaderSpec();
        bodyStyle = scheme.getBodySpec();
        captionStyle = scheme.getCaptionSpec();
        fontStyle = scheme.getBodyFont();
        spacing = itemsSource.f(StyleConfig::getPostSpacing).j(0);
        accentColor = itemsSource.f(StyleConfig::getAccentColor).j(Color.WHITE);
        backgroundColor = itemsSource.f(StyleConfig::getPostBackgroundColor).j(Color.BLACK);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerContainer = view.findViewById(R.id.headerContainerView);
        headerTitle = view.findViewById(R.id.headerTitle);
        headerExtraView = view.findViewById(R.id.headerExtraView);
        avatarImageView = view.findViewById(R.id.avatarView);
        headerImageView = view.findViewById(R.id.headerBackgroundView);
        setupLabel(view, R.id.pointsLabelView);
        pointsValueView = setupValue(view, R.id.pointsValueView);
        if (avatarImageView != null) {
            avatarImageView.setOnClickListener(this);
        }
        if (headerImageView != null) {
            headerImageView.setOnClickListener(this);
        }
    }

    /** A counter's caption: the caption style, a tap goes to onClick. */
    public void setupLabel(View root, int id) {
        TextView label = root.findViewById(id);
        if (label != null) {
            UiUtils.applyFont(label, fontStyle, captionStyle.textSize);
            label.setTextColor(headerTextStyle.color);
            label.setOnClickListener(this);
            ViewStyler.applyClickEffect(label);
        }
    }

    /** A counter's value: the header style, a tap goes to onClick. */
    public TextView setupValue(View root, int id) {
        TextView value = root.findViewById(id);
        if (value != null) {
            UiUtils.applyTextStyle(value, headerTextStyle);
            value.setOnClickListener(this);
            ViewStyler.applyClickEffect(value);
        }
        return value;
    }

    public void loadAvatar(String url) {
        if (avatarImageView != null) {
            App.instance.services.imageLoader().load(url, avatarImageView, R.drawable.profile_placeholder);
        }
    }

    public void loadBackground(String url) {
        if (headerImageView != null) {
            App.instance.services.imageLoader().load(url, headerImageView);
        }
    }

    /** Shows the title (and nav buttons) again. */
    public void updateToolbar() {
        setupToolbar();
    }

    /** Shows the section's content again. */
    public void refreshContent() {
        reloadGroup();
    }

    @Override
    public void onClick(View v) {
    }
}
