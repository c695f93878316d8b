/*
 * Upgrade page built on BaseWebFragment. newInstance always asks for white text, with controls and
 * background hiding off, and onViewCreated swaps in a client that tracks progress and reacts to
 * navigation. A purchase-domain URL containing "thank-you" marks the session as upgraded,
 * refreshes the user and host, creates an account when an active session has none, restarts
 * through the router, blanks the page and calls LinkOpener.open(0). A "close-view" URL only blanks
 * the page, hides progress and calls LinkOpener.open(0).
 */
package app.parentcontrol;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinorix.app.App;
import com.toongoggles.app.R;

import app.core.analytics.AnalyticsTracker;
import app.navigation.LinkOpener;
import app.style.UserProfile;
import app.core.session.UserSession;
import app.ui.util.UiUtils;
import app.tv.section.BaseProgressFragment;
import app.tv.section.RowActions;

import java.util.Objects;

import l.a.s_2;
import timber.log.Timber;

public class UpgradeWebFragment extends BaseWebFragment {


   public static UpgradeWebFragment newInstance(String url, String title) {
      Bundle arguments = new Bundle();
      arguments.putString("param_url", url);
      arguments.putString("param_title", title);
      // White text is requested, but onCreate still clears it when the style's web background is
      // light; the two flags left out of this bundle read as false.
      arguments.putBoolean("is_use_white_font", true);
      UpgradeWebFragment fragment = new UpgradeWebFragment();
      fragment.H1(arguments);
      return fragment;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_web_view, container, false);
   }

   @Override
   public void onDetach() {
      super.onDetach();
      WebView view = this.webView;
      // The page is blanked when the fragment detaches, but only if a view was created and
      // assigned webView.
      if(view != null) {
         view.loadUrl("about:blank");
      }

      this.hideProgress();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // This client replaces the base one, so BaseWebFragment's title, toolbar and body-color
      // script are not applied here.
      WebViewClient client = new WebViewClient() {
         @Override
         public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
         }

         @Override
         public void onPageFinished(WebView view, String url) {
            UpgradeWebFragment.this.hideProgress();
         }

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            UpgradeWebFragment.this.showProgress();
            super.onPageStarted(view, url, favicon);
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Object[] args = new Object[]{url};
            Timber.d("url: %s", args);
            BaseProgressFragment fragment = UpgradeWebFragment.this;
            // Only urls on the purchase domain are handled here
            s_2 matches = fragment.settingsSource.f(UserProfile::getPurchaseDomain).f(url::contains);
            // Only URLs containing the purchase domain reach the branches below, and returning
            // false in every case lets the WebView continue the navigation itself.
            boolean handled = (Boolean)matches.j(Boolean.FALSE);
            if(handled) {
               view.loadUrl(url);
               if(url.contains("thank-you")) {
                  UpgradeWebFragment upgradeFragment = UpgradeWebFragment.this;
                  Objects.requireNonNull(App.instance.services.billing());
                  UiUtils.showToast(upgradeFragment.q0(), R.string.successfully_upgraded);
                  UserSession.current.upgraded = true;
                  App.instance.refreshUser();
                  if(upgradeFragment.q0() instanceof RowActions) {
                     ((RowActions)upgradeFragment.q0()).refreshAccount();
                     ((RowActions)upgradeFragment.q0()).onRefresh();
                  }

                  // An account is created only when the session is active and getAccountId() is
                  // empty, so a completion with an existing account skips this step.
                  boolean active = UserSession.isActive();
                  if(active) {
                     String accountId = App.instance.getAccountId();
                     boolean noAccount = TextUtils.isEmpty(accountId);
                     if(noAccount) {
                        App.instance.createAccount();
                        Objects.requireNonNull((AnalyticsTracker)App.instance.services.analytics());
                     }
                  }

                  // The router restart uses t0() and runs before the page is blanked and
                  // LinkOpener.open(0) is called.
                  App.instance.services.router().restart(upgradeFragment.t0());
                  WebView webView = upgradeFragment.webView;
                  if(webView != null) {
                     webView.loadUrl("about:blank");
                  }

                  upgradeFragment.hideProgress();
                  LinkOpener.open(0);
               } else {
                  // A purchase-domain URL with "close-view" but no "thank-you" leaves without any
                  // refresh or restart. A URL containing both words takes the thank-you path.
                  boolean closeView = url.contains("close-view");
                  if(closeView) {
                     UpgradeWebFragment upgradeFragment = UpgradeWebFragment.this;
                     WebView webView = upgradeFragment.webView;
                     if(webView != null) {
                        webView.loadUrl("about:blank");
                     }

                     upgradeFragment.hideProgress();
                     LinkOpener.open(0);
                  }
               }
            }

            return false;
         }
      };
      this.webView.setWebViewClient(client);
   }
}
