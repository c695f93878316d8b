package app.tv.section;

import android.view.View;

import app.navigation.LinkOpener;
import app.style.NavLink;

/** A tool bar nav button's click: opens the button's link ("nav://search", a web address...). */
public final class NavLinkClickListener implements View.OnClickListener {

    public final NavLink link;

    public NavLinkClickListener(NavLink link) {
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        LinkOpener.openLink(link.getLink());
    }

}
