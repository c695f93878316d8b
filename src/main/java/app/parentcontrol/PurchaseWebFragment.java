/*
 * Purchase page that reuses BaseWebFragment's WebView but replaces its client with one that only
 * shows or hides progress and watches navigation. URLs containing the profile's purchase domain
 * are loaded. A "thank-you" URL marks the session as upgraded, refreshes the user and the host,
 * and blanks the page. When J passes WebFragmentFilter, it also closes a matching overlay and
 * finishes the activity.
 */
package app.parentcontrol;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinorix.app.App;
import com.toongoggles.app.R;

import app.style.UserProfile;
import app.core.playback.OverlayFragmentCaster;
import app.core.playback.OverlayFragmentFilter;
import app.core.playback.PlaybackFragment;
import app.core.playback.cues.OverlayFragment;
import app.core.session.UserSession;
import app.ui.util.UiUtils;
import app.tv.section.BaseProgressFragment;
import app.tv.section.RowActions;

import l.a.j0.n2;
import l.a.s_2;
import timber.log.Timber;

public class PurchaseWebFragment extends BaseWebFragment {


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_web_view, container, false);
   }

   @Override
   public void onDetach() {
      super.onDetach();
      WebView view = this.webView;
      // On detach the page is replaced with about:blank. The null check covers a fragment whose
      // view was never created.
      if(view != null) {
         view.loadUrl("about:blank");
      }

      this.hideProgress();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Setting this client replaces the one BaseWebFragment installed, so the base's title,
      // toolbar and text-color handling does not run on this screen.
      WebViewClient client = new WebViewClient() {
         @Override
         public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
         }

         @Override
         public void onPageFinished(WebView view, String url) {
            PurchaseWebFragment.this.hideProgress();
         }

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            PurchaseWebFragment.this.showProgress();
            super.onPageStarted(view, url, favicon);
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Object[] args = new Object[]{url};
            Timber.d("url: %s", args);
            BaseProgressFragment fragment = PurchaseWebFragment.this;
            // Only urls on the purchase domain are handled here
            s_2 matches = fragment.settingsSource.f(UserProfile::getPurchaseDomain).f(url::contains);
            // handled is true only when the URL contains the purchase domain. Every path returns
            // false, leaving the WebView to continue the navigation itself.
            boolean handled = (Boolean)matches.j(Boolean.FALSE);
            if(handled) {
               view.loadUrl(url);
               // A purchase-domain URL containing "thank-you" runs the completion steps in order:
               // toast, session flag, user refresh, a RowActions refresh when q0() implements it,
               // then a user manager refresh.
               if(url.contains("thank-you")) {
                  UiUtils.showToast(PurchaseWebFragment.this.q0(), R.string.successfully_upgraded);
                  UserSession.current.upgraded = true;
                  App.instance.refreshUser();
                  if(PurchaseWebFragment.this.q0() instanceof RowActions) {
                     ((RowActions)PurchaseWebFragment.this.q0()).refreshAccount();
                     ((RowActions)PurchaseWebFragment.this.q0()).onRefresh();
                  }

                  PurchaseWebFragment purchaseFragment = PurchaseWebFragment.this;
                  App.instance.services.userManager().refresh();
                  WebView webView = purchaseFragment.webView;
                  if(webView != null) {
                     // Blanking the page and hiding progress happen before the parent check, so
                     // they take effect even when no matching parent is found.
                     webView.loadUrl("about:blank");
                  }

                  purchaseFragment.hideProgress();
                  Object parent = s_2.h(purchaseFragment.J).a(WebFragmentFilter.INSTANCE).f(WebFragmentCaster.INSTANCE).a;
                  if(parent != null) {
                     Object fragments = s_2.g(((PlaybackFragment)parent).s0()).f(g.o.b.b0::N).f(k.c.y.a::B1).a;
                     // When fragments is null, the result of k.c.y.a.Y() is used instead. An
                     // overlay that passes OverlayFragmentFilter is notified through
                     // onPurchaseCompleted and then closed.
                     Object overlay = ((n2)(fragments == null ? k.c.y.a.Y() : fragments)).c().a(OverlayFragmentFilter.INSTANCE).f(OverlayFragmentCaster.INSTANCE).a;
                     if(overlay != null) {
                        OverlayFragment overlayFragment = (OverlayFragment)overlay;
                        UiUtils.onPurchaseCompleted(overlayFragment.t0());
                        overlayFragment.close();
                     }

                     // finishActivity runs only inside the parent branch, so without such a parent
                     // the fragment stays on the blank page.
                     purchaseFragment.finishActivity();
                  }
               } else {
                  url.contains("close-view");
               }
            }

            return false;
         }
      };
      this.webView.setWebViewClient(client);
   }
}
