/*
 * Builds an Android form screen at runtime from a form definition looked up by name. Each field
 * entry becomes a spacer, a single-line or multi-line input, a button, a label or a labelled
 * checkbox, styled from the app's color scheme and style config. When the token flag is set and
 * there is no paywall config, onCreate requests the form from the server and onCreateView only
 * sets up the toolbar; otherwise buildForm runs in onCreateView. The lists filled by buildForm
 * drive keyboard focus order, the submit button's enabled state and the values sent in requests.
 * Button clicks with a "local" link run login, register, navigation or form-post actions; other
 * links are opened directly.
 */
package app.form;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.entity.UserInfo;
import com.prinorix.network.content.CompletionResponse;
import com.prinorix.network.content.PermissionCheckContent;
import com.prinorix.network.exception.DataRequestException;
import com.prinorix.ui.SplashActivity;
import com.prinorix.ui.view.custom.CodesButton;
import com.prinorix.ui.view.custom.CodesFieldLayout;

import g.o.b.b0;

import app.core.analytics.SessionHolder;
import app.api.NetworkHolder;
import app.network.request.RequestBuilder;
import app.api.request.SectionResponseHandler;
import app.core.config.FormLookup;
import app.core.data.SettingsStore;
import app.navigation.LinkOpener;
import app.core.config.model.ConfigData;
import app.core.config.model.LoginRequestKey;
import app.style.RequestKey;
import app.style.StyleConfig;
import app.core.config.model.form.FormDefinition;
import app.core.config.model.form.FormField;
import app.core.feature.FeatureFlags;
import app.theme.ColorScheme.ColorSpec;
import app.core.util.PreferenceStore;
import app.view.ViewStyler;
import app.core.state.AppState;
import app.core.session.UserSession;
import app.ui.episodedetail.RowDetailFragment;
import app.ui.util.UiUtils;
import app.core.ui.util.picker.FieldTextReceiver;
import app.core.ui.widget.form.FlatButton;
import app.core.ui.widget.form.RadiusMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import timber.log.Timber;
import androidx.core.util.Pair;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Handles clicks from every button it builds, takes text for the picker field through
 * setFieldText, and leaves dialog cancellation as a no-op. Subclasses supply the layout resource,
 * the field layout factory and what registerView does with each built view.
 */
public abstract class AbstractFormFragment extends RowDetailFragment
    implements View.OnClickListener, FieldTextReceiver, DialogInterface.OnCancelListener
{
  /**
   * Starting focus position; buildForm resets focusIndex to it each time it runs.
   */
  public static final int defaultIndex = 0;

  /**
   * Filled from the color scheme in onCreate. applyStyle reads them without null checks, so they
   * must be set before any view is built.
   */
  public ColorSpec primaryStyle;
  public ColorSpec bodyStyle;
  public ColorSpec errorStyle;
  public ColorSpec navStyle;

  /**
   * Pairs each built checkbox with the field that produced it. updateSubmitState reads it to gate
   * submit, and the register action reads it to send "1" or "0" per field key. buildForm clears
   * it.
   */
  public List<Pair<TextView, FormField>> checkBoxes = new ArrayList<>();

  /**
   * Only the typeface of these two is used, chosen by a field's textStyle in applyStyle.
   */
  public ColorSpec boldItalicStyle;
  public ColorSpec italicStyle;

  /**
   * Set in onCreate. It is a new empty FormDefinition whenever formName is empty.
   */
  public FormDefinition formModel;
  public String formName;
  /**
   * Extra request values from the fragment arguments. The register action URL-encodes them and
   * puts them after the field values, so a submission overrides a field with the same key.
   */
  public HashMap<String, String> submissions;
  /**
   * True means onCreate fetches the form from the server and onCreateView skips buildForm. Any
   * paywall config forces it to false.
   */
  public boolean useToken = false;
  /**
   * Set by collectFieldValues from the field whose key is "password" in any letter case, already
   * URL-encoded.
   */
  public String passwordText = null;
  /**
   * Sent as the "token" query parameter on form posts. String.valueOf sends the text "null" when
   * it is unset. A non-null token is one of the two conditions that enable the generic post branch
   * in onClick.
   */
  public String token;

  /**
   * Every "field" and "textview" layout, in form order. Initial focus indexes and "match"
   * validation both use positions in this list. requiredLayouts holds the subset whose field is
   * not optional.
   */
  public ArrayList<CodesFieldLayout> fieldLayouts;
  public ArrayList<CodesFieldLayout> requiredLayouts;

  /**
   * The most recent rounded button built from a field marked as submit; null when the form has
   * none. In that case updateSubmitState does nothing.
   */
  public CodesButton submitButton;
  /**
   * Mirrors the last value given to setSubmitEnabled.
   */
  public boolean submitEnabled = true;

  /**
   * The last picker field built. If several fields are pickers, only the last one receives text
   * from setFieldText.
   */
  public CodesFieldLayout pickerField;

  /**
   * Reused for login and register. It is cleared before each use so values from an earlier attempt
   * are not resent.
   */
  public final Map<String, String> requestParams = new HashMap<>();
  /**
   * Field and text-area layouts in the order they were added. Each layout's viewIndex equals its
   * position here, and focusIndex is the current position.
   */
  public final List<View> focusableViews = new ArrayList<>();
  public int focusIndex = defaultIndex;
  /**
   * Obtained in onAttach. onEditorAction and focusField use it without a null check, so they rely
   * on the fragment being attached first.
   */
  public InputMethodManager inputMethodManager;

  /**
   * Style values read in onCreate. Multi-line areas use fieldHeight, single-line fields use
   * layoutHeight, labels use minHeight, and rounded buttons use half of cornerSize; for example,
   * 16 gives a 8.0f radius.
   */
  public int accentColor;
  public int fieldHeight;
  public int layoutHeight;
  public int minHeight;
  public int cornerSize;

/**
 * Always returns a DefaultFormFragment. The argument keys must match those read back in onCreate.
 */
public static AbstractFormFragment newInstance(
      String formName, HashMap<String, String> submissions, boolean useToken)
  {
    DefaultFormFragment fragment = new DefaultFormFragment();
    Bundle args = new Bundle();
    args.putString("param_form_name", formName);
    args.putSerializable("param_form_submissions", submissions);
    args.putBoolean("param_form_use_token", useToken);
    fragment.H1(args);
    return fragment;
  }

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Throws NullPointerException when the component has no Facebook manager, before the result is
    // forwarded to the superclass.
    Objects.requireNonNull(App.instance.component.getFacebookManager());
    super.onActivityResult(requestCode, resultCode, data);
}

  /**
   * When true, each rounded button built by buildForm is passed to
   * SettingsStore.applyButtonHighlight.
   */
  public boolean highlightButtons;

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // Fetched here rather than later so the keyboard can be hidden as soon as views exist.
    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    accentColor = itemsSource.f(StyleConfig::getAccentColor).j(0);
    styleTextColor = itemsSource.f(StyleConfig::getTextColor).j(0);
    fieldHeight = itemsSource.f(StyleConfig::getTextAreaHeight).j(0);
    minHeight = itemsSource.f(StyleConfig::getTextMinHeight).j(0);
    layoutHeight = itemsSource.f(StyleConfig::getFieldHeight).j(0);
    cornerSize = itemsSource.f(StyleConfig::getButtonCornerRadius).j(0);
    highlightButtons = itemsSource.f(StyleConfig::isButtonHighlightEnabled).j(false);

    // Without arguments, formName and submissions stay null and useToken keeps its false default.
    Bundle arguments = u_3;
    if (arguments != null) {
      formName = arguments.getString("param_form_name");
      submissions = (HashMap<String, String>) arguments.getSerializable("param_form_submissions");
      useToken = arguments.getBoolean("param_form_use_token");
    }

    // A paywall config always turns off the token fetch, so onCreateView builds the form locally.
    if (SettingsStore.getPaywallConfig() != null) {
      useToken = false;
    }

    // An empty name skips the config lookup entirely. buildForm still runs on the resulting
    // definition.
    formModel = TextUtils.isEmpty(formName) ? new FormDefinition()
        : SettingsStore.getConfig().f(ConfigData::getForms)
                .f(new FormLookup(formName))
                .j(new FormDefinition());

    // Fetched once per creation. Changes to the scheme later do not restyle views already built.
    primaryStyle = App.instance.component.getColorScheme().getPrimary();
    bodyStyle = App.instance.component.getColorScheme().getBody();
    errorStyle = App.instance.component.getColorScheme().getError();
    boldItalicStyle = App.instance.component.getColorScheme().getBoldItalic();
    italicStyle = App.instance.component.getColorScheme().getItalic();
    navStyle = App.instance.component.getColorScheme().getNav();

    // Shows progress and asks the "form_get_handler" request for this form. A null formName is
    // sent as the text "null". The reply is parsed as PermissionCheckContent and handed to a
    // FormLoadCallback holding this fragment.
    if (useToken) {
      showProgress();
      NetworkHolder networkHolder = App.instance.component.apiClient;
      FormLoadCallback formLoadCallback = new FormLoadCallback(this);
      RequestKey requestKey = networkHolder.keyRegistry.get("form_get_handler");
      RequestBuilder request = networkHolder.requestFactory.create(requestKey);
      request.queryParams.put("form", String.valueOf(formName));
      networkHolder.execute("form_get_handler", request,
          new SectionResponseHandler<>(PermissionCheckContent.class, formLoadCallback, requestKey));
    }
  }

  /**
   * Puts each field layout's parameter value into the given map under the field key, URL-encoding
   * spaces, commas and plus signs. For example, "a b,c+d" becomes "a%20b%2Cc%2Bd". Layouts with an
   * empty parameter value are skipped, so their key is absent rather than empty. Percent signs are
   * not encoded. When two layouts share a key, the later one wins.
   */
  public final void collectFieldValues(final Map<String, String> fields)
  {
    for (CodesFieldLayout codesFieldLayout : fieldLayouts) {
      if (TextUtils.isEmpty(codesFieldLayout.getParameterValue())) continue;

      String fieldText = codesFieldLayout.getText();
      if (fieldText != null) {
        // This encoded display text is used only for passwordText. The map receives the parameter
        // value instead.
        fieldText = fieldText.replaceAll(" ", "%20").replaceAll(",", "%2C").replaceAll("\\+", "%2B");
      }

      if ("username".equalsIgnoreCase(codesFieldLayout.formField.getKey())) {
      }

      if ("email".equalsIgnoreCase(codesFieldLayout.formField.getKey())) {
      }

      if ("password".equalsIgnoreCase(codesFieldLayout.formField.getKey())) {
        passwordText = fieldText;
      }

      if (codesFieldLayout.formField.getKey() != null) {
        String parameterValue = codesFieldLayout.getParameterValue();
        if (parameterValue != null) {
          parameterValue = parameterValue.replaceAll(" ", "%20").replaceAll(",", "%2C").replaceAll("\\+", "%2B");
        }
        fields.put(codesFieldLayout.formField.getKey(), parameterValue);
      }
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState)
  {
    // Inflated without attaching, as fragments require. The title is cleared so that only
    // buildForm, through the form's title, sets one.
    View view = inflater.inflate(getLayoutResId(), container, false);
    title = "";

    if (!useToken) {
      buildForm(view);
    } else {
      setupToolBar(view);
    }

    return view;
  }

  public abstract int getLayoutResId();

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Uses the same container id that buildForm fills. It is 350dp wide on tablets and full width
    // elsewhere.
    View container = view.findViewById(com.toongoggles.a.R.id.container_form_layout);
    if (container != null) {
      container.getLayoutParams().width = App.instance.component.getDeviceInfo().isTablet() ? UiUtils.dpToPx(350) : LayoutParams.MATCH_PARENT;
    }
  }

  public final void checkLinkType(FormField field) {
    if (field.getLink() != null &&
        !field.getLink().contains("http://") &&
        !field.getLink().contains("https://") &&
        !field.getLink().contains("web://")) {
      field.getLink().contains("forgotpassword");
    }
  }

  /**
   * Returns "" when no user is logged in, when the property is unknown, or when user info is
   * missing. Property names match in any letter case. "password" is read from PreferenceStore
   * rather than from the user info.
   */
  public final String getUserValue(String property)
  {
    if (UserSession.isLoggedIn()) {
      UserInfo userInfo = UserSession.current.getUserInfo();

      if ("username".equalsIgnoreCase(property)) {
        return userInfo != null ? userInfo.getUsername() : "";
      }

      if ("screen_name".equalsIgnoreCase(property)) {
        return userInfo != null ? userInfo.getScreenName() : "";
      }

      if ("email".equalsIgnoreCase(property)) {
        return userInfo != null ? userInfo.getEmail() : "";
      }

      if ("password".equalsIgnoreCase(property)) {
        return PreferenceStore.getString("password");
      }
    }
    return "";
  }

  /**
   * Gives a readable name for focus logging: the text of a TextView, the hint of a field layout,
   * or the class name for anything else.
   */
  public String getViewLabel(View view)
  {
    if (view instanceof TextView) {
      TextView textView = ((TextView) view);
      if (textView.getText() != null) {
        return textView.getText().toString();
      }
      return "";

    } else if (view instanceof CodesFieldLayout) {
      CodesFieldLayout fieldLayout = (CodesFieldLayout) view;
      if (fieldLayout.getEditText().getHint() != null) {
        return fieldLayout.getEditText().getHint().toString();
      }
      return "";
    }

    return view.getClass().getSimpleName();
  }

  @Override
  public void setFieldText(String text)
  {
    // Ignored when no picker field was built.
    if (pickerField != null) {
      pickerField.setText(text);
    }
  }

  public void popToRoot()
  {
    // The pending link is cleared even when no back-stack change follows.
    AppState.instance.setPendingLink(null);

    if (SplashActivity.isRunning(q0())) {
      try {
          Object manager = getActivityOptional().a;
          if (manager != null) {
              b0 fragmentManager = (b0) manager;
              // The index is 1 when either tag lookup returns non-null, otherwise 0.
              int index = fragmentManager.I("BaseAssetsFragment") == null && fragmentManager.I("TVMenuFragment") == null ? 0 : 1;
              fragmentManager.a0(fragmentManager.J(index).getId(), 1);
          }
      } catch (IndexOutOfBoundsException e) {
          Timber.d("AbstractFormFramgnet Can't close menu when going to Splash - IndexOutOfBoundsException", new Object[0]);
      } catch (IllegalStateException e) {
          Timber.d("AbstractFormFramgnet Can't close menu when going to Splash - IllegalStateException", new Object[0]);
      }
    }
  }

  /**
   * Maps a login or register error message to a localized dialog. Matching uses the lowercased
   * message; for example, "Invalid Username/Password." shows login_invalid_description. Any
   * message not listed shows request_failed.
   */
  public final void showLoginError(final DataRequestException dataRequestException)
  {
    String message = dataRequestException.getMessage();
    // The message is logged before the check below, so it is logged even when no dialog can be
    // shown.
    Timber.w("login error: %s", new Object[]{message});
    String errorMessage;
    // Returns without a dialog when either check fails.
    if (q0() == null || !O0()) {
      return;
    }

    switch (message.toLowerCase()) {
      case "invalid credentials":
      case "invalid username/password.":
      case "failed to validate the input data":
        errorMessage = L0(com.toongoggles.a.R.string.login_invalid_description);
        break;

      case "username is taken":
        errorMessage = L0(com.toongoggles.a.R.string.register_username_taken);
        break;

      case "max devices activated.":
        errorMessage = L0(com.toongoggles.a.R.string.login_max_devices_description);
        break;

      case "email exists":
        errorMessage = L0(com.toongoggles.a.R.string.register_email_exists);
        break;

      default:
        errorMessage = L0(com.toongoggles.a.R.string.request_failed);
        break;
    }

    SessionHolder analytics = App.instance.component.getAnalytics();
    new l.a.l_2.g_2<>("Error", errorMessage);
    Objects.requireNonNull(analytics);
    UiUtils.showMessageDialog(q0(), com.toongoggles.a.R.string.whoops, errorMessage);
  }

  /**
   * The Next action moves focus to the next view in focusableViews. On the last view it hides the
   * keyboard instead; for example, with 3 views and focusIndex 2, nextIndex 3 is out of range.
   * Returns true only for Next, so other actions keep their default handling.
   */
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      int nextIndex = focusIndex + 1;
      if (nextIndex < focusableViews.size()) {
        focusIndex = nextIndex;
        focusField(focusIndex);
      } else {
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
      return true;
    }
    return false;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Prevents the soft keyboard from staying open after the form leaves the screen.
    hideKeyboard();
  }

  /**
   * A negative index returns silently; this covers indexOf returning -1 from onStart. An index
   * past the end is logged and ignored. A field layout gets focus on its inner edit text, and the
   * keyboard is hidden for layouts whose showsKeyboard is false.
   */
  public final void focusField(int index) {
    if (index < 0) return;

    if (index != focusIndex) {
      // The previous view stops being focusable, so the view that takes focus here is the
      // focusable one among the listed views.
      focusableViews.get(focusIndex).setFocusable(false);
    }

    if (index < 0 || index >= focusableViews.size()) {
      Timber.w("requested focus to invalid view newIndex %s", new Object[]{index});
      return;
    }

    focusIndex = index;
    View view = focusableViews.get(index);
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    Timber.d("setting focus to '%1$s'[%2$d]", new Object[]{getViewLabel(view), index});

    if (view instanceof CodesFieldLayout) {
      CodesFieldLayout fieldLayout = (CodesFieldLayout) view;
      fieldLayout.editText.requestFocus();
      if (!fieldLayout.showsKeyboard) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    } else {
      view.requestFocus();
    }
  }

  /**
   * Requires submitButton to be non-null. The only caller, updateSubmitState, checks this first.
   */
  public final void setSubmitEnabled(boolean enabled)
  {
    submitEnabled = enabled;
    submitButton.setEnabled(enabled);
  }

  /**
   * Applies the shared look to a field or text area. The corner radius is derived from the field
   * corner radius setting: first through FieldRadiusMapper for this fragment, then through the
   * field's own style config with a RadiusMapper holding that value. The stroke is black at 10%
   * alpha and 1dp wide.
   */
  public void styleField(CodesFieldLayout field, FormField spec) {
    int radius = itemsSource.f(StyleConfig::getFieldCornerRadius)
        .f(new FieldRadiusMapper(this))
        .j(0);
    // The height is layoutHeight minus toolbarMargin, as used for all single-line fields.
    field.setTextViewHeight(layoutHeight - toolbarMargin);
    field.fillColor = fieldBackgroundColor;
    field.strokeColor = UiUtils.applyAlpha(Color.BLACK, 0.1F);
    field.cornerRadius = field.styleConfig.f(StyleConfig::getFieldCornerRadius)
        .f(new RadiusMapper(radius))
        .j(0);
    field.strokeWidth = UiUtils.dpToPx(1);
    // Called only after fill color, stroke color, radius and stroke width are assigned above.
    field.editText.setBackground(field.createBackground());
    field.setTextColor(styleTextColor);
    // Body font is the default. The field's fontStyle or textStyle may replace it inside
    // applyStyle.
    applyStyle(bodyStyle.typeface, bodyStyle.size, field.getEditText(), spec);
    field.setErrorColor(errorStyle.color);
    field.setErrorTypeFace(errorStyle.typeface);
    field.setErrorTextSize(errorStyle.size);

    // buildForm sets any initial text before calling this method, so prefilled text does not fire
    // the watcher. The final updateSubmitState call in buildForm covers that text instead.
    field.editText.addTextChangedListener(textWatcher);
  }

  public abstract void registerView(View view);

  public abstract CodesFieldLayout createFieldLayout();

  @Override
  public void onStart()
  {
    mCalled = true;

    CodesFieldLayout focusedField = null;
    if (fieldLayouts != null && formModel != null) {

      // initialFocusIndex wins when it is in range for fieldLayouts; otherwise defaultFocusIndex
      // is tried. For example, with 3 layouts and an initial index of 5, the default index is
      // used. If neither is valid, nothing is focused and the keyboard is not toggled.
      if (formModel.getInitialFocusIndex() != null && fieldLayouts.size() > formModel.getInitialFocusIndex() && formModel.getInitialFocusIndex() >= 0) {
        focusedField = fieldLayouts.get(formModel.getInitialFocusIndex());
      } else if (formModel.getDefaultFocusIndex() != null && fieldLayouts.size() > formModel.getDefaultFocusIndex() && formModel.getDefaultFocusIndex() >= 0) {
        focusedField = fieldLayouts.get(formModel.getDefaultFocusIndex());
      }

      if (focusedField != null) {
        // The form indexes fieldLayouts, while focus positions index focusableViews, hence the
        // indexOf conversion.
        focusField(focusableViews.indexOf(focusedField));
        focusedField.getEditText();

        toggleKeyboard();
      }
    }
  }


  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onCancel(final DialogInterface dialog) {}

  /**
   * Builds a label from the field's text. Margins are raw pixels, not dp. The 0.9 weight leaves
   * 0.1 for the checkbox beside it in a row whose weight sum is 1. The field's gravity is always
   * combined with vertical centering.
   */
  public final TextView createTextView(FormField field, boolean weighted) {
    TextView textView = new TextView(q0());
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    params.setMargins(10, 10, 10, 10);

    if (weighted) {
      params.weight = 0.9F;
    }

    textView.setLayoutParams(params);
    textView.setText(UiUtils.resolveText(t0(), field.getText()));
    textView.setGravity(field.getGravity() | Gravity.CENTER_VERTICAL);
    applyStyle(bodyStyle.typeface, bodyStyle.size, textView, field);
    textView.setTextColor(styleTextColor);
    textView.setMinHeight(minHeight);

    registerView(textView);
    return textView;
  }

  /**
   * One watcher instance is shared by every styled field. Any edit in any field re-evaluates the
   * submit state.
   */
  public TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s)
    {
      updateSubmitState();
    }
  };

  /**
   * Does nothing before a submit button exists. Otherwise submit is disabled if any required
   * layout is null or empty, or any non-optional checkbox is unchecked; if none of these hold, it
   * is enabled. For example, a filled required email with an empty required password disables it.
   */
  public final void updateSubmitState()
  {
    if (submitButton != null) {
      for (CodesFieldLayout layout : requiredLayouts) {
        if (layout == null || layout.editText.getText().length() <= 0) {
          setSubmitEnabled(false);
          return;
        }
      }

      for (Pair<TextView, FormField> item : checkBoxes) {
        if (item.first == null || item.second == null) continue;

        boolean optional = item.second.isOptional();

        if (item.first instanceof CheckBox && !optional) {
          if (!((CheckBox) item.first).isChecked()) {
            setSubmitEnabled(false);
            return;
          }
        }
      }

      setSubmitEnabled(true);
    }
  }

  /**
   * Leaves the view unchanged when field is null. fontStyle picks both typeface and size;
   * textStyle then replaces only the typeface, with "bold" using the primary typeface. For
   * example, "nav" with "italic" gives the italic typeface at nav size. Types other than the four
   * handled change nothing.
   */
  public final void applyStyle(Typeface typeface, float size, View view, FormField field)
  {
    if (field == null) return;

    if ("primary".equalsIgnoreCase(field.getFontStyle())) {
      typeface = primaryStyle.typeface;
      size = primaryStyle.size;
    } else if ("error".equalsIgnoreCase(field.getFontStyle())) {
      typeface = errorStyle.typeface;
      size = errorStyle.size;
    } else if ("nav".equalsIgnoreCase(field.getFontStyle())) {
      typeface = navStyle.typeface;
      size = navStyle.size;
    }

    if ("bold".equalsIgnoreCase(field.getTextStyle())) {
      typeface = primaryStyle.typeface;
    } else if ("italic".equalsIgnoreCase(field.getTextStyle())) {
      typeface = italicStyle.typeface;
    } else if ("bold-italic".equalsIgnoreCase(field.getTextStyle())) {
      typeface = boldItalicStyle.typeface;
    }

    // The casts follow the caller's choice of view. "field" and "textview" need an
    // AppCompatEditText, which is why styleField passes getEditText(). The rounded or flat test
    // must match the one used when the button was built.
    switch (field.getType()) {
      case "text":
        ((TextView)view).setTypeface(typeface);
        ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        break;
      case "button":
        if (field.getStyle() == null || field.getStyle().equalsIgnoreCase("rounded")) {
          ((CodesButton)view).setTypeface(typeface);
          ((CodesButton)view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        else {
          ((Button)view).setTypeface(typeface);
          ((Button)view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        break;
      case "textview":
      case "field":
        ((AppCompatEditText)view).setTypeface(typeface);
        ((AppCompatEditText)view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        break;
    }
  }

  /**
   * Each call resets focus state, both field lists and the checkboxes before adding views. Null
   * entries and null or unknown types are skipped.
   */
  public void buildForm(View view) {
    // A null model leaves the title as set by onCreateView.
    if (formModel != null) {
      title = formModel.getTitle();
    }

    setupHiddenToolBar(view, false);
    LinearLayout formLayout = view.findViewById(com.toongoggles.a.R.id.container_form_layout);
    View spacer;
    // Resetting these stops a rebuild from keeping stale focus targets, required fields or
    // checkboxes.
    focusableViews.clear();
    focusIndex = defaultIndex;

    fieldLayouts = new ArrayList<>();
    requiredLayouts = new ArrayList<>();
    checkBoxes.clear();
    if (formModel != null && formModel.getFields() != null) {
      // Entries are handled in list order, which sets both the on-screen order and the focus
      // order.
      for (int i = 0; i < formModel.getFields().size(); i++) {
        FormField _field = formModel.getFields().get(i);
        if (_field == null) continue;

        String type = _field.getType();
        if (type == null) continue;

        switch (type) {
          // Spacers are neither focusable nor tracked. The height must be an integer string of dp,
          // or Integer.parseInt throws; without a height, 44dp is used.
          case "spacer":
            spacer = new View(q0());
            LayoutParams spacerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            spacerParams.setMargins(0, 0, 0, 0);
            spacer.setLayoutParams(spacerParams);

            if (_field.getHeight() != null) {
              spacer.getLayoutParams().height = UiUtils.dpToPx(Integer.parseInt(_field.getHeight()));
            } else {
              spacer.getLayoutParams().height = UiUtils.dpToPx(44);
            }

            registerView(spacer);
            formLayout.addView(spacer);
            break;

          // A five-line multi-line input with autocorrect and sentence capitals. A non-empty field
          // value overrides the user property text, because it is set afterwards. The user
          // property is passed here without resolveText.
          case "textview":
            CodesFieldLayout textAreaLayout = new CodesFieldLayout(q0());
            LayoutParams textAreaParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textAreaParams.setMargins(5, 5, 5, 5);
            textAreaLayout.setLayoutParams(textAreaParams);
            textAreaLayout.setHint(UiUtils.resolveText(t0(), _field.getLabel()));
            textAreaLayout.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            textAreaLayout.setMultiTextLine(5);
            textAreaLayout.setOnFocusChangeListener(new TextAreaFocusListener(this, textAreaLayout));
            textAreaLayout.formField = _field;

            if (_field.getUserProperty() != null) {
              textAreaLayout.setText(getUserValue(_field.getUserProperty()));
            }

            if (_field.getValue() != null && _field.getValue().length() > 0) {
              textAreaLayout.setText(UiUtils.resolveText(t0(), _field.getValue()));
            }

            styleField(textAreaLayout, _field);
            // Must follow styleField, which first sets the single-line height; this replaces it
            // with the text-area height. For example, fieldHeight 120 and toolbarMargin 8 give
            // 112.
            textAreaLayout.setTextViewHeight(fieldHeight - toolbarMargin);
            formLayout.addView(textAreaLayout);
            if (!_field.isOptional()) {
              requiredLayouts.add(textAreaLayout);
            }
            registerView(textAreaLayout);
            fieldLayouts.add(textAreaLayout);
            // Taken before the add, so viewIndex equals the layout's position in focusableViews.
            textAreaLayout.viewIndex = focusableViews.size();
            focusableViews.add(textAreaLayout);
            break;

          // Each input type call below replaces the previous one, so a later match wins. A field
          // flagged both as password and with input type "email" ends with the email type.
          case "field":
            final CodesFieldLayout fieldLayout = createFieldLayout();
            LayoutParams fieldParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            fieldParams.setMargins(5, 5, 5, 5);
            fieldLayout.setLayoutParams(fieldParams);
            fieldLayout.setHint(UiUtils.resolveText(t0(), _field.getLabel()));
            fieldLayout.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

            if (_field.isPassword()) {
              fieldLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            if (_field.isPicker()) {
              fieldLayout.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
              // A picker field is not editable by typing. Its text arrives through setFieldText
              // after PickerClickListener runs.
              pickerField = fieldLayout;
              fieldLayout.setEditable(false);
              pickerField.setOnClickListener(new PickerClickListener(this, _field));
            }

            if (_field.isSelectable()) {
              fieldLayout.setEditable(false);
              fieldLayout.setOnClickListener(new FieldClickListener(this, _field, fieldLayout));
            }

            if (_field.getInputType() != null && _field.getInputType().equals("email")) {
              fieldLayout.setInputType(EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | EditorInfo.TYPE_CLASS_TEXT);
            }

            // An error from the definition is shown as soon as the form is built, before any
            // input.
            if (_field.getError() != null && !TextUtils.isEmpty(_field.getError())) {
              fieldLayout.setError(UiUtils.resolveText(t0(), _field.getError()));
            }

            // Only "done", in any letter case, gets the Done action and DoneActionListener. Every
            // other field uses Next, which onEditorAction turns into a move to the next field.
            if (_field.getImeAction() != null && _field.getImeAction().equalsIgnoreCase("done")) {
              fieldLayout.setImeOptions(EditorInfo.IME_ACTION_DONE);
              fieldLayout.setOnEditorActionListener(new DoneActionListener(this));
            } else {
              fieldLayout.setImeOptions(EditorInfo.IME_ACTION_NEXT);
              fieldLayout.setOnEditorActionListener(this::onEditorAction);
            }

            fieldLayout.setOnFocusChangeListener(new FieldFocusListener(this, fieldLayout));
            fieldLayout.formField = _field;

            if (_field.getUserProperty() != null) {
              // Unlike text areas, the property name is resolved through resolveText before the
              // user value is looked up.
              fieldLayout.setText(getUserValue(UiUtils.resolveText(t0(), _field.getUserProperty())));
            }

            if (!TextUtils.isEmpty(_field.getValue())) {
              fieldLayout.setText(UiUtils.resolveText(t0(), _field.getValue()));
            }

            styleField(fieldLayout, _field);
            formLayout.addView(fieldLayout);
            registerView(fieldLayout);
            if (!_field.isOptional()) {
              requiredLayouts.add(fieldLayout);
            }
            fieldLayouts.add(fieldLayout);
            fieldLayout.viewIndex = focusableViews.size();
            focusableViews.add(fieldLayout);
            break;

          case "button":
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);

            // A missing style or "rounded" builds a rounded CodesButton. Any other style builds a
            // FlatButton further below; the break inside this branch keeps the two paths apart.
            if (_field.getStyle() == null || _field.getStyle().equalsIgnoreCase("rounded")) {
              CodesButton button = new CodesButton(q0());
              button.setLayoutParams(params);
              button.setText(UiUtils.toButtonText(UiUtils.resolveText(t0(), _field.getText())));

              applyStyle(primaryStyle.typeface, primaryStyle.size, button, _field);

              button.setTextColor(styleTextColor);
              // The gradient fields feed the rounded button's enabled and disabled looks, with
              // half of cornerSize as its radius.
              button.setStyle(enabledUpperGradient, enabledLowerGradient, disabledUpperGradient, disabledLowerGradient, (float) cornerSize * 0.5F);

              if (highlightButtons) {
                SettingsStore.applyButtonHighlight(button);
              }

              button.setOnClickListener(this);
              formLayout.addView(button);

              // The submit button's enabled state is left to updateSubmitState at the end of
              // buildForm. Other rounded buttons are enabled outright.
              if (_field.isSubmit()) {
                this.submitButton = button;
              } else {
                button.setEnabled(true);
              }

              button.formField = _field;
              checkLinkType(_field);

              registerView(button);
              break;
            }

            FlatButton flatButton = new FlatButton(q0());
            flatButton.setLayoutParams(params);
            flatButton.setText(UiUtils.resolveText(t0(), _field.getText()));
            applyStyle(bodyStyle.typeface, bodyStyle.size, flatButton, _field);
            // The empty state set matches every state, so it must come last. Focused buttons show
            // accentColor and all others show styleTextColor.
            flatButton.setTextColor(new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_focused},
                new int[]{}
            }, new int[]{
                accentColor,
                styleTextColor
            }));
            flatButton.setBackgroundColor(Color.TRANSPARENT);
            flatButton.setAllCaps(false);
            flatButton.setOnClickListener(this);
            ViewStyler.applyFocusStyle(flatButton);
            formLayout.addView(flatButton);
            flatButton.formField = _field;
            checkLinkType(_field);
            registerView(flatButton);
            break;

          // A "text" entry is a plain label, or, when isCheckbox is set, a row with a label at
          // weight 0.9 and a checkbox at weight 0.1.
          case "text":
            if (_field.isCheckbox()) {// checkbox
              LinearLayout container = new LinearLayout(t0());
              container.setWeightSum(1);
              container.setLayoutParams(new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
              container.setOrientation(LinearLayout.HORIZONTAL);

              final TextView checkBoxText = createTextView(_field, true);
              container.addView(checkBoxText);

              final CheckBox checkBox = new CheckBox(t0());
              android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
              lp.setMargins(10, 10, 10, 10);
              lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
              lp.weight = 0.1F;
              checkBox.setLayoutParams(lp);
              int colorPrimary = accentColor;
              int checkColor = UiUtils.isLightColor(
                  styleTextColor) ? Color.BLACK : Color.WHITE;
              int unCheckedTint = UiUtils.applyAlpha(
                  checkColor, 0.3F);
              // The tint is full styleTextColor when unchecked and focused, at 70% alpha when
              // unchecked and unfocused, and accentColor when checked.
              ColorStateList colorStateList = new ColorStateList(
                  new int[][] { // {state list}
                      new int[]{
                          android.R.attr.state_enabled, // enabled
                          -android.R.attr.state_checked, // unchecked
                          android.R.attr.state_focused,
                      },
                      new int[]{
                          android.R.attr.state_enabled, // enabled
                          -android.R.attr.state_checked, // unchecked
                          -android.R.attr.state_focused,
                      },
                      new int[]{
                          android.R.attr.state_enabled, // enabled
                          android.R.attr.state_checked // checked
                      }
                  },
                  new int[]{ // {color state list}
                      styleTextColor,
                      UiUtils.applyAlpha(styleTextColor, 0.7F),
                      colorPrimary
                  }
              );
              checkBox.setButtonTintList(colorStateList);
              // The box starts checked only when the field value is exactly "1".
              checkBox.setChecked("1".equals(_field.getValue())
              );

              // Checkbox changes do not pass through the text watcher, so clicks re-evaluate the
              // submit state directly.
              checkBox.setOnClickListener(v ->
                  updateSubmitState()
              );

              checkBoxes.add(new Pair<>(checkBox, _field));

              container.addView(checkBox);
              formLayout.addView(container);
            } else {
              TextView textView = createTextView(_field, false);
              formLayout.addView(textView);
            }
            break;
        }
      }
      // Runs once after all views exist, so prefilled values and checked boxes decide the initial
      // submit state.
      updateSubmitState();
    }
  }

  @Override
  public void onClick(View view)
  {
    // The submit button only proceeds when checkValidData passes. That method also marks the
    // invalid fields.
    if (view == submitButton && !checkValidData()) {
      return;
    }

    FormField field = null;
    // Only CodesButton and FlatButton carry a form field. Clicks from any other view fall through
    // with nothing done.
    if (view instanceof CodesButton) {
      field = ((CodesButton)view).formField;
    }
    else if (view instanceof FlatButton) {
      field = ((FlatButton)view).formField;
    }

    if (field != null && field.getLink() != null) {
      Uri uri = Uri.parse(field.getLink());
      if ("local".equals(uri.getScheme())) {
        String cleanAction = uri.getAuthority();

        if ("login".equalsIgnoreCase(cleanAction)) {
          requestParams.clear();
          collectFieldValues(requestParams);
          showProgress();
          NetworkHolder networkHolder = App.instance.component.apiClient;
          AuthCallback authCallback = new AuthCallback(this);
          RequestKey requestKey = networkHolder.keyRegistry.get("login");
          RequestBuilder request = networkHolder.requestFactory.create(requestKey);
          // The same encoded values are added to the request and stored on the key. This needs the
          // "login" key to be a LoginRequestKey, or the cast throws ClassCastException.
          request.addParams(requestParams);
          ((LoginRequestKey) requestKey).setCredentials(requestParams);
          networkHolder.addDefaultParams(request, App.instance.component.getRequestConfig().getDefaultParams());
          networkHolder.execute("login", request,
              new SectionResponseHandler<>(UserInfo.class, authCallback, requestKey));
          Objects.requireNonNull(App.instance.component.getAnalytics());
        } else if ("register".equalsIgnoreCase(cleanAction)) {
          requestParams.clear();
          collectFieldValues(requestParams);
          Map<String, String> params = requestParams;
          // Checkbox values are sent as "1" or "0" under their field key, replacing any collected
          // value with that key.
          for (Pair<TextView, FormField> item : checkBoxes) {
            if (item.first != null && item.second != null) {
              params.put(item.second.getKey(), item.first instanceof CheckBox ? (((CheckBox) item.first).isChecked() ? "1" : "0") : ((TextView) item.first).getText().toString());
            }
          }

          if (submissions != null) {
            for (Map.Entry<String, String> entry : submissions.entrySet()) {
              String value = entry.getValue();
              if (value != null) {
                // Submissions use the same encoding as field values; for example, "New York" is
                // sent as "New%20York".
                value = value.replaceAll(" ", "%20").replaceAll(",", "%2C").replaceAll("\\+", "%2B");
                params.put(entry.getKey(), value);
              }
            }
          }

          showProgress();

          NetworkHolder networkHolder = App.instance.component.apiClient;
          AuthCallback authCallback = new AuthCallback(this);
          RequestKey requestKey = networkHolder.keyRegistry.get("register");
          RequestBuilder request = networkHolder.requestFactory.create(requestKey);
          if (FeatureFlags.isExternalAuthEnabled() && SettingsStore.getPaywallConfig().getProvider() != null) {
            String providerType = SettingsStore.getPaywallConfig().getProvider().getType();
            // For an "inplayer" provider, full_name joins the two already-encoded names with a
            // plain space; for example, "Ana" and "Lee" give "Ana Lee".
            if (providerType.equalsIgnoreCase("inplayer") && params.containsKey("metadata[first_name]")
                && params.containsKey("metadata[surname]")) {
              params.put("full_name",
                  params.get("metadata[first_name]") + " " + params.get("metadata[surname]"));
            }
          }
          request.addParams(params);
          networkHolder.addDefaultParams(request, App.instance.component.getRequestConfig().getDefaultParams());
          networkHolder.execute("register", request,
              new SectionResponseHandler<>(UserInfo.class, authCallback, requestKey));
          Objects.requireNonNull(App.instance.component.getAnalytics());
        } else if ("returntologin".equalsIgnoreCase(cleanAction)) {
          Object manager = getActivityOptional().a;
          if (manager != null) {
              b0 fragmentManager = (b0) manager;
              if (fragmentManager.K() > 0) {
                  fragmentManager.a0(fragmentManager.J(fragmentManager.K() - 1).getId(), 1);
              }

              // index is 2 when a fragment tagged BaseAssetsFragment or TVMenuFragment is found,
              // otherwise 1.
              int index =  fragmentManager.I("BaseAssetsFragment") == null && fragmentManager.I("TVMenuFragment") == null ? 1 : 2;
              if (index < fragmentManager.K()) {
                  fragmentManager.a0(fragmentManager.J(index).getId(), 1);
              }
          }
        } else if ("facebook".equalsIgnoreCase(cleanAction)) {
          Objects.requireNonNull(App.instance.component.getFacebookManager());
        } else if (token != null || SettingsStore.getPaywallConfig() != null) {
          showProgress();

          Map<String, String> fields = new HashMap<>();
          // Unlike login and register, these values are raw text and not URL-encoded. Fields with
          // empty text or no key are left out.
          for (CodesFieldLayout fl : fieldLayouts) {
            if (!TextUtils.isEmpty(fl.getText()) && fl.formField.getKey() != null) {
              fields.put(fl.formField.getKey(), fl.getText());
            }
          }

          if (formName != null) {
            fields.put("form", formName);

            // delete_account also carries the session uid, but only when it is non-empty.
            if ("delete_account".equalsIgnoreCase(formName)) {
              if (!TextUtils.isEmpty(UserSession.getUid())) {
                fields.put("uid", UserSession.getUid());
              }
            }
          }

          // Posts "profile_edit" actions and the "feedback" form to form_post_handler, each with
          // its own callback and response type. Any other action also posts through
          // form_post_handler, except that a paywall config switches the request name to the form
          // name.
          if ("profile_edit".equalsIgnoreCase(cleanAction)) {
            NetworkHolder networkHolder = App.instance.component.apiClient;
            ProfileEditCallback profileEditCallback = new ProfileEditCallback(this);
            RequestKey requestKey = networkHolder.keyRegistry.get("form_post_handler");
            RequestBuilder request = networkHolder.requestFactory.create(requestKey);
            request.queryParams.put("token", String.valueOf(token));
            for (Map.Entry<String, String> entry : fields.entrySet()) {
              request.addParam(entry.getKey(), entry.getValue());
            }
            networkHolder.execute("form_post_handler", request,
                new SectionResponseHandler<>(UserInfo.class, profileEditCallback, requestKey));
          }
          else if (formName != null && "feedback".equalsIgnoreCase(formName)) {
            NetworkHolder networkHolder = App.instance.component.apiClient;
            FeedbackCallback feedbackCallback = new FeedbackCallback(this);
            RequestKey requestKey = networkHolder.keyRegistry.get("form_post_handler");
            RequestBuilder request = networkHolder.requestFactory.create(requestKey);
            request.queryParams.put("token", String.valueOf(token));
            for (Map.Entry<String, String> entry : fields.entrySet()) {
              request.addParam(entry.getKey(), entry.getValue());
            }
            networkHolder.execute("form_post_handler", request,
                new SectionResponseHandler<>(PermissionCheckContent.class, feedbackCallback, requestKey));
          }
          else {
            NetworkHolder networkHolder = App.instance.component.apiClient;
            FormPostCallback formPostCallback = new FormPostCallback(this);
            String requestName = "form_post_handler";
            // paywall forms are posted to the endpoint named after the form
            if (SettingsStore.getPaywallConfig() != null && fields.containsKey("form")) {
              requestName = fields.get("form");
            }
            RequestKey requestKey = networkHolder.keyRegistry.get(requestName);
            RequestBuilder request = networkHolder.requestFactory.create(requestKey);
            request.queryParams.put("token", String.valueOf(token));
            for (Map.Entry<String, String> entry : fields.entrySet()) {
              request.addParam(entry.getKey(), entry.getValue());
            }
            networkHolder.execute(requestName, request,
                new SectionResponseHandler<>(CompletionResponse.class, formPostCallback, requestKey));
          }
        }
      } else {
        LinkOpener.open(field.getLink());
      }
    }
  }

  /**
   * Returns false when no form has been built, so submit stops. Otherwise each layout with a field
   * is checked for empty required text, a "confirmation" value that must equal the label in any
   * letter case, a "match" value that must equal the previous layout's text exactly, or an email
   * format. Submit proceeds only when no layout was counted as invalid.
   */
  private boolean checkValidData()
  {
    Timber.d("checkValidData", new Object[0]);
    if (fieldLayouts != null) {
      int errorCount = 0;
      int index = 0;
      boolean invalid = false;
      for (CodesFieldLayout layout : fieldLayouts) {
        if (layout.formField != null) {
          if (!layout.formField.isOptional()) {
            invalid = layout.editText.getText().length() <= 0;
            layout.setErrorState(invalid);
          }

          if (layout.formField.getValidation() != null && layout.formField.getValidation().equalsIgnoreCase("confirmation")
              && layout.formField.getLabel() != null
              && !layout.formField.getLabel().equalsIgnoreCase(layout.getText())) {
            invalid = true;
            layout.setErrorState(true);
            layout.setError("Value MUST match EXACTLY");
          }
          else if (layout.formField.getValidation() != null && layout.formField.getValidation().equalsIgnoreCase("match")) {
            // Compares with the layout just before this one in fieldLayouts; for example, a
            // confirm field at index 3 is checked against the password field at index 2. At index
            // 0 the match check is skipped.
            if (index > 0) {
              invalid = !layout.getText().equals(fieldLayouts.get(index - 1).getText());
              layout.setErrorState(invalid);
            }
          }
          else if (layout.formField.getValidation() != null && layout.formField.getValidation().equalsIgnoreCase("email")) {
            // Email format is checked with Patterns.EMAIL_ADDRESS, in any field of the form.
            invalid = !Patterns.EMAIL_ADDRESS.matcher(layout.getText()).matches();
            layout.setErrorState(invalid);
          }

          if (invalid) {
            errorCount++;
          }
        }

        // Incremented for every layout, including those without a field, so index always equals
        // the layout's position in fieldLayouts.
        index++;
      }
      return errorCount == 0;
    }

    return false;
  }
}
