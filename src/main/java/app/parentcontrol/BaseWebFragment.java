/*
 * Hosts a WebView that shows a URL passed in through arguments, with an optional back, forward and
 * refresh bar. onCreate reads the style values and arguments into fields, onViewCreated configures
 * the WebView, its client and the control bar, and onResume loads the URL. The WebViewClient
 * drives the shared state: it toggles the loading flag and refresh icon, takes the title from the
 * page when none was given, rebuilds the toolbar, and injects a script that sets the page body's
 * text color.
 */
package app.parentcontrol;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.toongoggles.app.R;

import app.style.StyleConfig;
import app.ui.util.UiUtils;
import app.ui.episodedetail.RowDetailFragment;

import l.a.s_2;
import androidx.core.widget.ImageViewCompat;
import androidx.core.view.ViewCompat;

public class BaseWebFragment extends RowDetailFragment implements View.OnClickListener {
   public ImageView backButton;
   public String backgroundUrl;
   public ImageView forwardButton;
   public boolean hideBackground = false;
   /**
    * Set true in onPageStarted and false in onPageFinished, but only when showControls is on;
    * onClick reads it to choose between stopping and reloading.
    */
   public boolean loading = false;
   public ImageView refreshButton;
   public boolean showControls = false;
   public int tintColor;
   public String url;
   public boolean useWhiteFont = false;
   public WebView webView;
   public View webControlLayout;


   /**
    * Packs the values under the same keys that onCreate reads back from u_3. A bundle missing a
    * boolean key, as in UpgradeWebFragment's, reads as false.
    */
   public static BaseWebFragment newInstance(String url, String title, boolean useWhiteFont, boolean showControls, boolean hideBackground) {
      Bundle arguments = new Bundle();
      arguments.putString("param_url", url);
      arguments.putString("param_title", title);
      arguments.putBoolean("is_use_white_font", useWhiteFont);
      arguments.putBoolean("param_show_controls", showControls);
      arguments.putBoolean("param_hide_background", hideBackground);
      BaseWebFragment fragment = new BaseWebFragment();
      fragment.H1(arguments);
      return fragment;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_web_view, container, false);
   }

   @Override
   public void onPause() {
      super.onPause();
      // webView is assigned in onViewCreated, so this method and onResume assume the view has
      // already been created.
      this.webView.onPause();
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if(id == R.id.backView) {
         WebView web = this.webView;
         // Back and forward only move when the WebView's history allows it, so taps at either end
         // of the history do nothing.
         if(web != null && web.canGoBack()) {
            this.webView.goBack();
         }
      } else if(id == R.id.forwardView) {
         WebView web = this.webView;
         if(web != null && web.canGoForward()) {
            this.webView.goForward();
         }
      } else if(id == R.id.refreshView) {
         WebView web = this.webView;
         if(web != null) {
            // The refresh button stops the page while it is still loading
            if(this.loading) {
               web.stopLoading();
            } else {
               web.reload();
            }
         }
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      this.webView.onResume();
      this.webView.loadUrl(this.url);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      view.setBackgroundResource(R.drawable.static_back);
      this.setupHiddenToolBar(view, false);
      this.webView = view.findViewById(R.id.webView);
      WebSettings settings = this.webView.getSettings();
      // JavaScript must be on for the javascript: URL in onPageFinished to change the body color.
      settings.setJavaScriptEnabled(true);
      settings = this.webView.getSettings();
      settings.setDomStorageEnabled(true);
      WebViewClient client = new WebViewClient() {
         @Override
         public void onPageFinished(WebView pageView, String pageUrl) {
            BaseWebFragment.this.hideProgress();
            // refreshButton is only looked up when showControls is set, so this guard keeps the
            // client from touching it while it is still null.
            if(BaseWebFragment.this.showControls) {
               BaseWebFragment.this.loading = false;
               BaseWebFragment.this.refreshButton.setImageResource(R.drawable.ic_replay_black_24dp);
            }

            // A title passed in through arguments is kept. Otherwise the page's own title is used,
            // and logoResId becomes R.drawable.title only when that page title is empty too, or 0
            // when it is not.
            boolean noTitle = TextUtils.isEmpty(BaseWebFragment.this.title);
            if(noTitle) {
               BaseWebFragment.this.title = pageView.getTitle();
               noTitle = TextUtils.isEmpty(BaseWebFragment.this.title);
               if(noTitle) {
                  BaseWebFragment.this.logoResId = R.drawable.title;
               } else {
                  BaseWebFragment.this.logoResId = 0;
               }
            }

            // The toolbar is rebuilt after each page so that a title or logo taken from the page
            // is applied. This step is skipped while T is null.
            View rootView = BaseWebFragment.this.T;
            if(rootView != null) {
               BaseWebFragment.this.setupToolBar(rootView);
            }

            // With useWhiteFont the body color is forced to white. Otherwise PLACEHOLDER is
            // replaced by the string from the style's web text color, with "#ffffff" passed to j
            // as fallbackColor. For example, a style color of "#333333" yields a script that sets
            // color to "#333333".
            if(BaseWebFragment.this.useWhiteFont) {
               String script = "javascript:document.body.style.setProperty(\"color\", \"white\");";
               pageView.loadUrl(script);
            } else {
               String script = "javascript:document.body.style.setProperty(\"color\", \"PLACEHOLDER\");";
               s_2 textColor = BaseWebFragment.this.itemsSource.f(StyleConfig::getWebTextColor);
               String fallbackColor = "#ffffff";
               String color = (String)textColor.j(fallbackColor);
               script = script.replace("PLACEHOLDER", color);
               pageView.loadUrl(script);
            }
         }

         @Override
         public void onPageStarted(WebView pageView, String pageUrl, Bitmap favicon) {
            BaseWebFragment.this.showProgress();
            if(BaseWebFragment.this.showControls) {
               BaseWebFragment.this.loading = true;
               BaseWebFragment.this.refreshButton.setImageResource(R.drawable.ic_close_black_24dp);
            }

            super.onPageStarted(pageView, pageUrl, favicon);
         }
      };
      this.webView.setWebViewClient(client);
      // The WebView's own background is made transparent so the static_back drawable set on the
      // root view can show behind it.
      if(this.hideBackground) {
         this.webView.setBackgroundColor(Color.TRANSPARENT);
      }

      // The control bar is wired only here. Without showControls the three buttons stay unassigned
      // and have no click listener.
      if(this.showControls) {
         this.backButton = view.findViewById(R.id.backView);
         this.forwardButton = view.findViewById(R.id.forwardView);
         this.refreshButton = view.findViewById(R.id.refreshView);
         this.webControlLayout = view.findViewById(R.id.webControlLayout);
         this.webControlLayout.setVisibility(View.VISIBLE);
         this.backButton.setOnClickListener(this);
         this.forwardButton.setOnClickListener(this);
         this.refreshButton.setOnClickListener(this);
         ColorStateList iconTint;
         // When a controls background URL is configured and t0() is non-null, the bar gets that
         // image and the method returns early, skipping the black, tintColor-tinted background
         // below. Icons are tinted with styleTextColor on both paths.
         boolean noBackground = TextUtils.isEmpty(this.backgroundUrl);
         if(!noBackground) {
            if(this.t0() != null) {
               UiUtils.loadBackground(this.t0(), this.webControlLayout, this.backgroundUrl);
               iconTint = ColorStateList.valueOf(this.styleTextColor);
               ImageViewCompat.setImageTintList(this.backButton, iconTint);
               ImageViewCompat.setImageTintList(this.forwardButton, iconTint);
               ImageViewCompat.setImageTintList(this.refreshButton, iconTint);
               return;
            }
         }

         this.webControlLayout.setBackgroundColor(Color.BLACK);
         ColorStateList backgroundTint = ColorStateList.valueOf(this.tintColor);
         ViewCompat.setBackgroundTintList(this.webControlLayout, backgroundTint);
         iconTint = ColorStateList.valueOf(this.styleTextColor);
         ImageViewCompat.setImageTintList(this.backButton, iconTint);
         ImageViewCompat.setImageTintList(this.forwardButton, iconTint);
         ImageViewCompat.setImageTintList(this.refreshButton, iconTint);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // backgroundUrl and tintColor are read from the style source before the arguments, and
      // onViewCreated uses them to style the control bar.
      String background = this.itemsSource.f(StyleConfig::getWebControlsBackground).j(null);
      this.backgroundUrl = background;
      Integer tint = this.itemsSource.f(StyleConfig::getWebControlsTint).j(0);
      this.tintColor = tint;
      Bundle arguments = this.u_3;
      if(arguments != null) {
         this.useWhiteFont = arguments.getBoolean("is_use_white_font");
         Integer backgroundColor = this.itemsSource.f(StyleConfig::getWebBackgroundColor).j(0);
         // A light web background overrides the white-font request. Even when the arguments ask
         // for white text, useWhiteFont becomes false and the style's text color is injected
         // instead.
         boolean lightBackground = UiUtils.isLightColor(backgroundColor);
         if(lightBackground) {
            this.useWhiteFont = false;
         }

         this.url = arguments.getString("param_url");
         this.title = arguments.getString("param_title");
         this.showControls = arguments.getBoolean("param_show_controls");
         this.hideBackground = arguments.getBoolean("param_hide_background");
      }
   }
}
