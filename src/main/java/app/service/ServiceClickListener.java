/*
 * Click listener for the service fragment that forwards the clicked view to a static handler on
 * ServiceFragment: type 0 goes to onStoreTabClick, and any other type goes to onChooseStoreClick.
 * The fragment is passed in explicitly because these handlers are called statically.
 */
package app.service;

import android.view.View;

import com.tordadex.xmy_client.component.service.ServiceFragment;

public final class ServiceClickListener implements View.OnClickListener {
    public final ServiceFragment fragment;
    public final int type;

    public ServiceClickListener(ServiceFragment serviceFragment, int type) {
        this.type = type;
        this.fragment = serviceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ServiceFragment.onStoreTabClick(this.fragment, view);
                return;
            default:
                ServiceFragment.onChooseStoreClick(this.fragment, view);
                return;
        }
    }
}
