/*
 * Drawer toggle that setupDrawer builds and registers as the drawer listener. It passes two string
 * resources, which are the toggle's open and close descriptions.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class HomeActivity$12 extends ActionBarDrawerToggle
{
    final HomeActivity activity;

    HomeActivity$12(final HomeActivity activity, final Activity parentActivity, final DrawerLayout drawerLayout, final Toolbar toolbar, final int openDescRes, final int closeDescRes) {
        super(parentActivity, drawerLayout, toolbar, openDescRes, closeDescRes);
        this.activity = activity;
    }

    /**
     * Both overrides only delegate to super and add nothing, so the toggle behaves exactly like
     * the library class.
     */
    @Override
    public void a(final View view) {
        super.a(view);
    }

    @Override
    public void b(final View view) {
        super.b(view);
    }
}
