/*
 * Click listener for the service fragment that forwards the clicked view to a static handler on
 * ServiceFragment: type 0 goes to onHomeTabClick, and any other type goes to onDestinationClick.
 * The fragment is passed in explicitly because these handlers are called statically.
 */
package app.service;

import android.view.View;

import com.tordadex.xmy_client.component.service.ServiceFragment;

public final class ServiceActionListener implements View.OnClickListener {
    public final ServiceFragment fragment;
    public final int type;

    public ServiceActionListener(ServiceFragment serviceFragment, int type) {
        this.type = type;
        this.fragment = serviceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ServiceFragment.onHomeTabClick(this.fragment, view);
                return;
            default:
                ServiceFragment.onDestinationClick(this.fragment, view);
                return;
        }
    }
}
