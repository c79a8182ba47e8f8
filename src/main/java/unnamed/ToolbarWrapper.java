/*
 * Adapts a Toolbar to the DecorToolbar interface and keeps the action-bar state that is applied to
 * it: display-option bits, title, subtitle, navigation icons and description, logo drawables and a
 * lazily made ActionBarView presenter. h compares the old and new option bits and changes only the
 * parts whose bits flipped, using updateNavigationContentDescription and updateLogo, which read
 * the stored fields. setIcon, p and setWindowTitle store a value and then apply it the same way.
 * The boolean queries follow toolbar.c and its presenter, or toolbar.D0, and return false when a
 * link on that path is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DecorToolbar;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarWrapper implements DecorToolbar {
    public Toolbar toolbar;
    public CharSequence title;
    public CharSequence subtitle;
    public Drawable defaultNavIcon;
    /**
     * Bit flags read by h and the update helpers: 4 for the navigation icon, 1 and 2 for the logo,
     * 8 for title and subtitle, 0x10 for the custom view.
     */
    public int displayOptions;
    public View customView;


    public Drawable navIcon;

    public int navContentDescriptionRes;
    public CharSequence navContentDescription;
    public Drawable logo;
    public Drawable logoRes;
    public Window.Callback windowCallback;
    /**
     * While true, setWindowTitle ignores new titles.
     */
    public boolean titleLocked;
    public boolean menuPrepared;
    /**
     * Created on the first o call and reused afterwards.
     */
    public ActionBarView actionMenuPresenter;

    @Override
    public final boolean a() {
        boolean result;
        result = false;
        Toolbar toolbar;
        toolbar = this.toolbar;
        // 0 is View.VISIBLE, so a hidden or gone toolbar reports false without reading the menu
        // view.
        if (toolbar.getVisibility() == 0) {
            ActionMenuView menuView;
            menuView = toolbar.c;
            if (menuView != null) {
                result = menuView.j0;
            }
        }
        return result;
    }

    /**
     * b, c and d share one path: toolbar.c, then its k0, returning that object's l, h or c result
     * respectively, or false when either link is null.
     */
    @Override
    public final boolean b() {
        boolean result;
        ActionMenuView menuView;
        menuView = this.toolbar.c;
        result = false;
        if (menuView != null) {
            ActionBarView presenter = menuView.k0;
            if (presenter != null) {
                result = presenter.l();
            }
        }
        return result;
    }

    @Override
    public final boolean c() {
        boolean result;
        ActionMenuView menuView;
        menuView = this.toolbar.c;
        result = false;
        if (menuView != null) {
            ActionBarView presenter = menuView.k0;
            if (presenter != null) {
                result = presenter.h();
            }
        }
        return result;
    }

    @Override
    public final void collapseActionView() {
        Toolbar toolbar;
        ToolbarHolder expandedPresenter;
        toolbar = this.toolbar;
        expandedPresenter = toolbar.D0;
        // With no D0, item stays null and nothing is collapsed.
        androidx.appcompat.view.menu.g item = expandedPresenter == null ? null : expandedPresenter.f;
        if (item != null) {
            item.collapseActionView();
        }
    }

    @Override
    public final boolean d() {
        boolean result;
        ActionMenuView menuView;
        menuView = this.toolbar.c;
        result = false;
        if (menuView != null) {
            ActionBarView presenter = menuView.k0;
            if (presenter != null) {
                result = presenter.c();
            }
        }
        return result;
    }

    @Override
    public final void e() {
        // e only records menuPrepared; the toolbar itself is not touched.
        this.menuPrepared = true;
    }

    @Override
    public final boolean f() {
        boolean result;
        ActionMenuView menuView;
        menuView = this.toolbar.c;
        result = false;
        if (menuView != null) {
            ActionBarView presenter = menuView.k0;
            if (presenter != null) {
                // A non-null k0 short-circuits to true, so h is called only when k0 is null.
                result = presenter.k0 != null || presenter.h();
            }
        }
        return result;
    }

    @Override
    public final boolean g() {
        boolean result;
        ToolbarHolder expandedPresenter;
        expandedPresenter = this.toolbar.D0;
        result = false;
        if (expandedPresenter != null) {
            // True only when D0 exists and its f is non-null.
            result = expandedPresenter.f != null;
        }
        return result;
    }

    @Override
    public final Context getContext() {
        return this.toolbar.getContext();
    }

    @Override
    public final CharSequence getTitle() {
        return this.toolbar.getTitle();
    }

    @Override
    public final void h(int options) {
        int changed;
        Toolbar toolbar;
        int previous;

        toolbar = this.toolbar;
        previous = this.displayOptions;
        // The field is updated before the helpers run, because updateNavigationContentDescription
        // and updateLogo read displayOptions rather than the argument.
        this.displayOptions = options;
        // XOR keeps the flipped bits: previous 10 (8|2) and options 12 (8|4) give 6 (4|2), so the
        // navigation and logo blocks run while the title and custom-view blocks are skipped.
        changed = previous ^ options;
        // Identical flags return at once, leaving the toolbar unchanged.
        if(changed == 0) {
            return;
        }

        if((changed & 4) != 0) {
            if((options & 4) != 0) {
                this.updateNavigationContentDescription();
            }

            // displayOptions equals options here; navIcon wins over defaultNavIcon, and a cleared
            // bit removes the icon.
            if((this.displayOptions & 4) != 0) {
                Drawable icon;
                if(this.navIcon != null) {
                    icon = this.navIcon;
                } else {
                    icon = this.defaultNavIcon;
                }

                toolbar.setNavigationIcon(icon);
            } else {
                toolbar.setNavigationIcon(null);
            }
        }

        // A change to bit 1 or bit 2 recomputes the logo from both.
        if((changed & 3) != 0) {
            this.updateLogo();
        }

        if((changed & 8) != 0) {
            if((options & 8) != 0) {
                // Restored from the stored fields, so a title set by setWindowTitle while bit 8
                // was off appears now.
                toolbar.setTitle(this.title);
                toolbar.setSubtitle(this.subtitle);
            } else {
                toolbar.setTitle(null);
                toolbar.setSubtitle(null);
            }
        }

        // Without a custom view, a change of bit 0x10 has no effect on the toolbar.
        if((changed & 0x10) != 0 && this.customView != null) {
            if((options & 0x10) != 0) {
                toolbar.addView(this.customView);
            } else {
                toolbar.removeView(this.customView);
            }
        }
    }

    @Override
    public final void i(boolean isCollapsible) {
        this.toolbar.setCollapsible(isCollapsible);
    }

    @Override
    public final void j() {
        ActionMenuView menuView;
        menuView = this.toolbar.c;
        if (menuView != null) {
            ActionBarView presenter = menuView.k0;
            if (presenter == null) {
                return;
            }

            // presenter.c() runs first; i is then dismissed only if j0 exists and its b() returns
            // true, and each missing step returns early.
            presenter.c();
            androidx.appcompat.view.menu.h popupHelper = presenter.j0;
            if (popupHelper == null) {
                return;
            }

            if (!popupHelper.b()) {
                return;
            }

            popupHelper.i.dismiss();
        }
    }

    @Override
    public final void k() {
    }

    @Override
    public final void l(int visibility) {
        this.toolbar.setVisibility(visibility);
    }

    @Override
    public final int m() {
        return this.displayOptions;
    }

    @Override
    public final AnimatorItem n(int visibility, long duration) {
        float alpha;
        AnimatorItem item;
        item = la4.a(this.toolbar);
        // 1.0 goes to item.a when visibility is 0 (View.VISIBLE), else 0.0; for example
        // n(View.GONE, 200) passes 0.0 and a duration of 200.
        alpha = visibility == 0 ? 1.0F : 0.0F;
        item.a(alpha);
        item.c(duration);
        item.d(new UpdateCallback2(this, visibility));
        return item;
    }

    @Override
    public final void o(Menu menu, MenuPresenter.Callback presenterCallback) {
        Toolbar toolbar;
        toolbar = this.toolbar;
        if(this.actionMenuPresenter == null) {
            this.actionMenuPresenter = new ActionBarView(toolbar.getContext());
        }

        // The callback is replaced on every call, even when the menu is unchanged.
        this.actionMenuPresenter.r = presenterCallback;
        tl2 menuBuilder = (tl2) menu;
        // With a null menu and no toolbar.c, nothing further happens.
        if((menuBuilder != null) || (toolbar.c != null)) {
            toolbar.f();
            tl2 currentMenu = toolbar.c.g0;
            // Rewiring happens only when the menu differs from the one already in toolbar.c, which
            // is read after toolbar.f() runs.
            if(currentMenu != menuBuilder) {
                if(currentMenu != null) {
                    // The old menu is detached from both C0 and D0 before the new one is attached.
                    currentMenu.r(toolbar.C0);
                    currentMenu.r(toolbar.D0);
                }

                if(toolbar.D0 == null) {
                    toolbar.D0 = new ToolbarHolder(toolbar);
                }

                this.actionMenuPresenter.g0 = true;
                // A null menu calls k with toolbar.M and null, and then j, on both presenters
                // instead of attaching a menu.
                if(menuBuilder == null) {
                    this.actionMenuPresenter.k(toolbar.M, null);
                    toolbar.D0.k(toolbar.M, null);
                    this.actionMenuPresenter.j();
                    toolbar.D0.j();
                } else {
                    menuBuilder.b(this.actionMenuPresenter, toolbar.M);
                    menuBuilder.b(toolbar.D0, toolbar.M);
                }

                // Finally this wrapper's presenter is installed on toolbar.c and stored as
                // toolbar.C0 before toolbar.u() runs.
                toolbar.c.setPopupTheme(toolbar.Q);
                toolbar.c.setPresenter(this.actionMenuPresenter);
                toolbar.C0 = this.actionMenuPresenter;
                toolbar.u();
            }
        }
    }

    @Override
    public final void p(int resourceId) {
        Drawable drawableRes;
        // Resource id 0 clears logoRes; any other id is loaded with the toolbar's context.
        if(resourceId == 0) {
            drawableRes = null;
        } else {
            drawableRes = ResourceUtils.getDrawable(this.toolbar.getContext(), resourceId);
        }

        this.logoRes = drawableRes;
        this.updateLogo();
    }

    public final void updateNavigationContentDescription() {
        if((this.displayOptions & 4) != 0) {
            // Only applies under bit 4; a non-empty text wins, and null or empty text falls back
            // to navContentDescriptionRes.
            if(!TextUtils.isEmpty(this.navContentDescription)) {
                this.toolbar.setNavigationContentDescription(this.navContentDescription);
            } else {
                this.toolbar.setNavigationContentDescription(this.navContentDescriptionRes);
            }
        }
    }

    public final void updateLogo() {
        Drawable logoRes;
        // Examples: options 3 shows logoRes, or logo if logoRes is null; options 2 shows logo;
        // options with bit 2 clear, such as 1, show no logo whatever is stored.
        if((this.displayOptions & 2) != 0) {
            if((this.displayOptions & 1) != 0) {
                if(this.logoRes != null) {
                    logoRes = this.logoRes;
                } else {
                    logoRes = this.logo;
                }
            } else {
                logoRes = this.logo;
            }
        } else {
            logoRes = null;
        }

        this.toolbar.setLogo(logoRes);
    }

    @Override
    public final void setIcon(int resourceId) {
        Drawable drawableRes;
        // Id 0 clears the logo field instead of loading a drawable.
        if(resourceId == 0) {
            drawableRes = null;
        } else {
            drawableRes = ResourceUtils.getDrawable(this.toolbar.getContext(), resourceId);
        }

        this.setIcon(drawableRes);
    }

    @Override
    public final void setIcon(Drawable value) {
        // Sets logo, the drawable updateLogo uses unless bits 1 and 2 both select a non-null
        // logoRes.
        this.logo = value;
        this.updateLogo();
    }

    @Override
    public final void setWindowCallback(Window.Callback callback) {
        this.windowCallback = callback;
    }

    @Override
    public final void setWindowTitle(CharSequence windowTitle) {
        // A locked title ignores the call entirely.
        if((this.titleLocked)) {
            return;
        }

        // Stored even when bit 8 is clear, so h can show it once bit 8 is set.
        this.title = windowTitle;
        if((this.displayOptions & 8) != 0) {
            this.toolbar.setTitle(windowTitle);
            if((this.titleLocked)) {
                la4.p(this.toolbar.getRootView(), windowTitle);
            }
        }
    }
}
