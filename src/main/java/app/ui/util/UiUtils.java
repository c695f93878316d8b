package app.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prinorix.entity.MetaItem;
import com.prinorix.entity.Video;

import java.text.DateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.common.MenuOption;
import app.core.ui.image.ImageLoader;
import app.theme.ColorScheme;

/** Colour, size, text and dialog helpers for the views. */
public final class UiUtils {

    private UiUtils() {
    }

    // a colour that can't be read is transparent
    public static int toColor(String color) {
        return toColor(color, Color.TRANSPARENT);
    }

    /**
     * Reads "#rgb", "#rrggbb", "#rrggbbaa" (alpha last) or a colour name; null, empty or
     * unreadable text gives the fallback.
     */
    public static int toColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        String hex = color.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        try {
            switch (hex.length()) {
                case 3:
                    return Color.rgb(Integer.parseInt(hex.substring(0, 1), 16) * 0x11,
                            Integer.parseInt(hex.substring(1, 2), 16) * 0x11,
                            Integer.parseInt(hex.substring(2, 3), 16) * 0x11);
                case 6:
                    return 0xff000000 | Integer.parseInt(hex, 16);
                case 8:
                    long rgba = Long.parseLong(hex, 16);
                    return (int) ((rgba >>> 8) | ((rgba & 0xff) << 24));
                default:
                    return Color.parseColor(color.trim());
            }
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    // density-independent pixels to screen pixels
    public static int toPixels(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // the colour with its alpha set to the given fraction
    public static int withAlpha(int color, float alpha) {
        return (color & 0x00ffffff) | (Math.round(alpha * 255) << 24);
    }

    public static int parseColor(String color) {
        return toColor(color);
    }

    public static int parseColor(String color, int fallback) {
        return toColor(color, fallback);
    }

    public static int toPixels(int dp) {
        return toPixels((float) dp);
    }

    public static int dpToPx(float dp) {
        return toPixels(dp);
    }

    public static int toPx(float dp) {
        return toPixels(dp);
    }

    public static int scaleSize(int dp) {
        return toPixels(dp);
    }

    public static int scaledHeight(Integer dp) {
        return toPixels(dp);
    }

    // a row image is twice as high as its row's text
    public static int getImageHeight(int textSize) {
        return toPixels(textSize * 2);
    }

    // the feed items' frame colour at its alpha (the same call as withAlpha)
    public static int getCornerRadii(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static int adjustAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static int applyAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    // light colours want dark text on them
    public static boolean isLightColor(int color) {
        return 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) > 127.5;
    }

    public static boolean isDarkColor(int color) {
        return !isLightColor(color);
    }

    // the style's colours default to opaque black
    public static boolean isDefaultColor(int color) {
        return color == Color.BLACK;
    }

    // typeface, size (sp) and colour of the spec
    public static void applyTextStyle(TextView view, ColorScheme.FontStyle spec) {
        applyTextStyle(view, spec, spec.color);
    }

    // typeface and size of the spec, in the given colour
    public static void applyTextStyle(TextView view, ColorScheme.FontStyle spec, int color) {
        applyFont(view, spec);
        view.setTextColor(color);
    }

    public static void applyTextStyleWithColor(TextView view, ColorScheme.FontStyle spec, int color) {
        applyTextStyle(view, spec, color);
    }

    public static void applyFontWithColor(TextView view, ColorScheme.FontStyle spec, int color) {
        applyTextStyle(view, spec, color);
    }

    public static void applyColorScheme(TextView view, ColorScheme.FontStyle spec, int color) {
        applyTextStyle(view, spec, color);
    }

    public static void applyStyle(TextView view, ColorScheme.FontStyle spec, int color) {
        applyTextStyle(view, spec, color);
    }

    public static void styleText(TextView view, ColorScheme.FontStyle spec, int color) {
        applyTextStyle(view, spec, color);
    }

    public static void applyIconStyle(TextView view, ColorScheme.FontStyle spec, int size) {
        applyFont(view, spec, size);
        view.setTextColor(spec.color);
    }

    public static void applyColors(TextView view, ColorScheme.FontStyle spec) {
        applyTextStyle(view, spec);
    }

    public static void applyFontStyle(TextView view, ColorScheme.FontStyle spec) {
        applyTextStyle(view, spec);
    }

    // typeface and size of the spec; the colour stays
    public static void applyFont(TextView view, ColorScheme.FontStyle spec) {
        applyFont(view, spec, spec.size);
    }

    // typeface of the spec at the given size (sp)
    public static void applyFont(TextView view, ColorScheme.FontStyle spec, int size) {
        view.setTypeface(spec.typeface);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    // typeface of the spec at its size times the scale
    public static void applyFont(TextView view, ColorScheme.FontStyle spec, float scale) {
        view.setTypeface(spec.typeface);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, spec.size * scale);
    }

    public static void applyTextSizeScale(TextView view, ColorScheme.FontStyle spec, float scale) {
        applyFont(view, spec, scale);
    }

    public static void applyScaledTextStyle(TextView view, ColorScheme.FontStyle spec, float scale) {
        applyFont(view, spec, scale);
    }

    public static void applyDetailsStyle(TextView view, ColorScheme.FontStyle spec, float scale) {
        applyFont(view, spec, scale);
    }

    public static void applyHeadingStyle(TextView view, ColorScheme.FontStyle spec, float scale) {
        applyFont(view, spec, scale);
        view.setTypeface(spec.typeface, Typeface.BOLD);
    }

    public static void applyOverlayStyle(TextView view, ColorScheme.FontStyle spec, float scale) {
        applyFont(view, spec, scale);
        view.setTextColor(spec.color);
    }

    /**
     * A background given as text: an http(s) address is loaded as a picture, a drawable's name
     * shows that drawable, anything else is read as a colour.
     */
    public static void applyBackground(Context context, View view, String background) {
        if (TextUtils.isEmpty(background)) {
            return;
        }
        if (background.startsWith("http")) {
            ImageLoader.get().loadBackground(background, view);
            return;
        }
        Drawable drawable = getDrawableByName(context, background);
        view.setBackground(drawable != null ? drawable : new ColorDrawable(toColor(background)));
    }

    public static void setBackground(Context context, View view, String background) {
        applyBackground(context, view, background);
    }

    public static void setBackgroundFromName(Context context, View view, String background) {
        applyBackground(context, view, background);
    }

    public static void applyBackgroundImage(Context context, View view, String url) {
        applyBackground(context, view, url);
    }

    public static void loadBackground(Context context, View view, String url) {
        applyBackground(context, view, url);
    }

    // the view fades from its colour to the new one; the transition stays its background
    public static void setBackgroundColor(Context context, View view, String color) {
        Drawable old = view.getBackground() instanceof ColorDrawable ? view.getBackground()
                : new ColorDrawable(Color.TRANSPARENT);
        TransitionDrawable transition = new TransitionDrawable(new Drawable[] {old, new ColorDrawable(toColor(color))});
        view.setBackground(transition);
        transition.startTransition(300);
    }

    public static Drawable createGradient(int[] colors, boolean vertical) {
        return new GradientDrawable(vertical ? GradientDrawable.Orientation.TOP_BOTTOM
                : GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    // black fading in towards the bottom (or the top when not downwards)
    public static Drawable gradient(boolean vertical, boolean downwards) {
        int[] colors = downwards ? new int[] {Color.TRANSPARENT, Color.BLACK} : new int[] {Color.BLACK, Color.TRANSPARENT};
        return createGradient(colors, vertical);
    }

    public static Drawable createBackground(int fill, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    // the checked picture when checked, else the normal one, fading between them
    public static Drawable createStateDrawable(Drawable checked, Drawable normal, int fadeMs) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_checked}, checked);
        drawable.addState(new int[0], normal);
        drawable.setEnterFadeDuration(fadeMs);
        drawable.setExitFadeDuration(fadeMs);
        return drawable;
    }

    // a bar of the colour over a track of the colour at a quarter strength
    public static Drawable getProgressDrawable(Context context, int color) {
        return progressDrawable(color, withAlpha(color, 0.25f));
    }

    public static Drawable progressDrawable(int color, int trackColor) {
        LayerDrawable drawable = new LayerDrawable(new Drawable[] {new ColorDrawable(trackColor),
                new ClipDrawable(new ColorDrawable(color), Gravity.START, ClipDrawable.HORIZONTAL)});
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.progress);
        return drawable;
    }

    public static int getDrawableId(Context context, String name) {
        return TextUtils.isEmpty(name) ? 0
                : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getLogoResource(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int getIconResource(Context context, String name) {
        return getDrawableId(context, name);
    }

    // the drawable of that name, or null
    public static Drawable getDrawableByName(Context context, String name) {
        int id = getDrawableId(context, name);
        return id == 0 ? null : context.getDrawable(id);
    }

    // the string resource of that name, or the text itself
    public static String translate(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int id = context.getResources().getIdentifier(text, "string", context.getPackageName());
        return id == 0 ? text : context.getString(id);
    }

    public static String getTitleText(Context context, String text) {
        return translate(context, text);
    }

    public static String resolveText(Context context, String text) {
        return translate(context, text);
    }

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    // "IMAGE" and "image" give "Image"
    public static String capitalize(String text) {
        return TextUtils.isEmpty(text) ? text : text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    public static String toButtonText(String text) {
        return text == null ? null : text.toUpperCase();
    }

    public static String formatButtonText(String text) {
        return toButtonText(text);
    }

    public static CharSequence formatTitle(String title) {
        SpannableString text = new SpannableString(title);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static String formatText(String html) {
        return html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    // html in the colour
    public static Spanned fromHtml(String html, Html.ImageGetter images, int color) {
        SpannableString text = new SpannableString(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, images, null));
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // html in the colour, its size scaled
    public static CharSequence formatHtml(String html, float scale, int color, boolean images, Object owner) {
        SpannableString text = new SpannableString(fromHtml(html, null, color));
        text.setSpan(new RelativeSizeSpan(scale), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // html at the size (sp) times the scale; null when there is no text
    public static CharSequence styleHtml(String html, float scale, float size) {
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        SpannableString text = new SpannableString(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        text.setSpan(new AbsoluteSizeSpan(Math.round(size * scale), true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // a comment's html body at the size (sp)
    public static CharSequence formatBody(String body, Object item, float size) {
        return styleHtml(body, 1f, size);
    }

    // "1 episode", "3 episodes", after the prefix
    public static String formatCount(String prefix, int count, String one, String many) {
        return prefix + count + " " + (count == 1 ? one : many);
    }

    // seconds as "m:ss", or "h:mm:ss" from an hour on
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    // the video's length, or LIVE, with its description when asked for
    public static String formatVideoInfo(Video video, boolean withDescription) {
        String info = video.isLive() ? "LIVE" : formatDuration((int) video.getDuration());
        return withDescription && !TextUtils.isEmpty(video.getDescription()) ? info + " - " + video.getDescription() : info;
    }

    // the names of the meta items, "a | b | c"
    public static CharSequence formatMeta(Context context, List<MetaItem> meta) {
        StringBuilder text = new StringBuilder();
        if (meta != null) {
            for (MetaItem item : meta) {
                text.append(text.length() > 0 ? " | " : "").append(item.getName());
            }
        }
        return text;
    }

    // the time of day of an epoch second
    public static String formatTime(int epochSeconds) {
        return formatTimeOfDay(epochSeconds * 1000L);
    }

    public static String formatTimeOfDay(long millis) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(millis));
    }

    public static String buildShareText(String name, String text) {
        return TextUtils.isEmpty(text) ? name : name + "\n" + text;
    }

    public static String getLanguageName(String code) {
        return new Locale(code).getDisplayLanguage();
    }

    public static float valueOrDefault(Float value, int fallback) {
        return value != null ? value : fallback;
    }

    public static boolean parseBoolean(String text) {
        return "1".equals(text) || Boolean.parseBoolean(text);
    }

    public static long parseLong(String text, long fallback) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // an ISO-8601 time in milliseconds
    public static long parseIsoTime(String text) {
        return Instant.parse(text).toEpochMilli();
    }

    // a time in epoch seconds: ISO-8601 when it holds a "Z", else a number; unreadable gives the fallback
    public static long parseTimestamp(String text, long fallback) {
        if (text != null && text.contains("Z")) {
            try {
                return parseIsoTime(text) / 1000L;
            } catch (RuntimeException e) {
                return fallback;
            }
        }
        return parseLong(text, fallback);
    }

    // the time (s) rounded up to a whole block (min)
    public static long roundUpToBlock(long time, long block) {
        block *= 60;
        return (time + block - 1) / block * block;
    }

    // blurring views needs Android 12
    public static boolean checkBlurSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void showToast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Tells the user a purchase made outside the app's store went through. */
    public static void onPurchaseCompleted(Context context) {
        showToast(context, com.prinorix.app.R.string.purchase_successful);
    }

    /** The user turned an offering down: the product chosen before signing in waits no longer. */
    public static void onOfferingCancelled(Context context) {
        app.core.state.AppState.instance.pendingProduct = null;
    }

    /** Free to play is off: its clock is cleared and any free play granted ends. */
    public static void onFreeToPlayDisabled(Context context) {
        app.core.util.PreferenceStore.getPreferences().edit().remove("freeToPlayTimestamp").apply();
        app.core.state.AppState.instance.resetFreeToPlay(context);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showTextToast(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void showToastMessage(Context context, int message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, int message) {
        showToast(context, message);
    }

    public static void showText(Context context, CharSequence message) {
        showToast(context, message.toString(), Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void showAlert(Context context, int message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showAlert(Context context, int title, int message) {
        showAlert(context, title, context.getString(message));
    }

    public static void showAlert(Context context, int title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showMessageDialog(Context context, int title, int message) {
        showAlert(context, title, message);
    }

    public static void showMessageDialog(Context context, int title, String message) {
        showAlert(context, title, message);
    }

    public static void showInfoDialog(Context context, int title, int message) {
        showAlert(context, title, message);
    }

    public static void showConfirmDialog(Context context, int title, String message, int positive,
            DialogInterface.OnClickListener positiveListener, int negative, DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener).show();
    }

    // a row's items moved: a vertical move scrolls the page on the UI thread
    public static void scrollRow(android.app.Activity activity, int dx, int dy, Runnable pageScroll) {
        if (dy != 0) {
            activity.runOnUiThread(pageScroll);
        }
    }

    // asks to sign in: OK goes to the listener
    public static void showLoginDialog(Context context, int message, int event, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void showFavoriteDialog(Context context, int message, int event, DialogInterface.OnClickListener listener) {
        showLoginDialog(context, message, event, listener);
    }

    public static void showSignInDialog(Context context, int message, int event, DialogInterface.OnClickListener listener) {
        showLoginDialog(context, message, event, listener);
    }

    // a video of the group needs signing in; either button goes to the listener
    public static void showDialog(Context context, int indexPlayer, int videoIndex, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(com.prinorix.app.R.string.login_required)
                .setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).show();
    }

    public static void showAccessDenied(Context context, int reason) {
        showAlert(context, com.prinorix.app.R.string.access_denied);
    }

    // lists the options' labels; a pick hands its option to the listener
    public static void showOptionsDialog(Context context, List<MenuOption> options, MenuOption.Listener listener, int title) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).label;
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(labels, (dialog, which) -> listener.onSelected(options.get(which))).show();
    }

    /**
     * The comment's menu: Delete when its permission codes grant "SPD", Report when they grant
     * "SPX"; a pick hands the comment to the item. Nothing opens without an entry or an item.
     */
    public static void showCommentMenu(Context context, com.prinorix.entity.social.Comment comment,
                                       l.a.s_2<? extends app.ui.feed.CommentBaseItem> item) {
        List<MenuOption> options = new java.util.ArrayList<>();
        if (comment.hasPermission("SPD")) {
            options.add(new MenuOption(context.getString(com.prinorix.app.R.string.comment_delete), "SPD"));
        }
        if (comment.hasPermission("SPX")) {
            options.add(new MenuOption(context.getString(com.prinorix.app.R.string.comment_report), "SPX"));
        }
        if (options.isEmpty() || !item.isPresent()) {
            return;
        }
        showOptionsDialog(context, options, option -> {
            if ("SPD".equals(option.value)) {
                item.get().deleteComment(comment);
            } else {
                item.get().reportComment(comment);
            }
        }, com.prinorix.app.R.string.comment_menu_title);
    }

    public static void showVideoMenu(Context context, Video video) {
        shareContent(context, video);
    }

    // shares the video's name and address
    public static void shareContent(Context context, Video video) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, buildShareText(video.getName(), video.getPlaybackUrl()));
        context.startActivity(Intent.createChooser(intent, video.getName()));
    }

    // the dialog's buttons in bold
    public static void styleDialog(AlertDialog dialog) {
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null) {
                dialog.getButton(which).setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }
}
