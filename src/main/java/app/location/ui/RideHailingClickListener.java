/*
 * Handles two clicks on the location display screen: kind 0 closes it, and any other kind offers
 * apps that can plan a trip to the shown place. It builds a chooser around a route-planning VIEW
 * intent and puts four more VIEW intents, each pinned to one package, in the chooser's initial
 * intents. Nothing happens when no location is set, and if starting the chooser fails a short
 * toast is shown instead.
 */
package app.location.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.tordadex.xmy_client.component.location.ShowLocationActivity;

import java.util.ArrayList;

import com.amap.api.maps2d.model.LatLng;

public final class RideHailingClickListener implements View.OnClickListener {
    public final int kind;
    public final ShowLocationActivity activity;

    @Override public final void onClick(final View view) {
        switch (kind) { case 0: {
        final Activity activity=this.activity;
        activity.finish();return;
        }
        default: {
        final ShowLocationActivity showLocationActivity=activity;
        final LatLng location=showLocationActivity.location;
        // With no coordinates there is nothing to route to, so the click is ignored.
        if(location==null)return;
        final StringBuilder sb=new StringBuilder();
        sb.append("androidamap://route/plan/?dlat=");
        sb.append(location.latitude);
        sb.append("&dlon=");
        sb.append(location.longitude);
        sb.append("&dname=");
        final String chooserUri=sb.append(Uri.encode(showLocationActivity.address)).append("&dev=0&t=0&mode=car").toString();
        final Intent chooser=Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(chooserUri)),"\u9009\u62e9\u6253\u8f66\u5e94\u7528");
        final ArrayList list=new ArrayList();
        final StringBuilder sb2=new StringBuilder();
        sb2.append("didihuxiang://ride/passenger?lat=");
        sb2.append(location.latitude);
        sb2.append("&lng=");
        sb2.append(location.longitude);
        sb2.append("&name=");
        sb2.append(Uri.encode(showLocationActivity.address));
        // Each extra intent is pinned to one package and uses that app's own URI scheme. The
        // address is appended URI-encoded.
        final Intent intent=new Intent("android.intent.action.VIEW", Uri.parse(sb2.toString()));
        intent.setPackage("com.sdu.didi.psnger");
        list.add(intent);
        final StringBuilder sb3=new StringBuilder();
        sb3.append("androidamap://route/plan/?dlat=");
        sb3.append(location.latitude);
        sb3.append("&dlon=");
        sb3.append(location.longitude);
        sb3.append("&dname=");
        // Built exactly like the chooser's own target URI, but this copy is pinned to a single
        // package.
        final String amapUri=sb3.append(Uri.encode(showLocationActivity.address)).append("&dev=0&t=0&mode=car").toString();
        final Intent intent2=new Intent("android.intent.action.VIEW", Uri.parse(amapUri));
        intent2.setPackage("com.autonavi.minimap");
        list.add(intent2);
        final StringBuilder sb4=new StringBuilder();
        sb4.append("caocaocar://page=estimate?latitude=");
        sb4.append(location.latitude);
        sb4.append("&longitude=");
        sb4.append(location.longitude);
        sb4.append("&address=");
        sb4.append(Uri.encode(showLocationActivity.address));
        final Intent intent3=new Intent("android.intent.action.VIEW", Uri.parse(sb4.toString()));
        intent3.setPackage("com.caocaokeji.user");
        list.add(intent3);
        final StringBuilder sb5=new StringBuilder();
        sb5.append("shenzhou://call_car?lat=");
        sb5.append(location.latitude);
        sb5.append("&lng=");
        sb5.append(location.longitude);
        sb5.append("&name=");
        sb5.append(Uri.encode(showLocationActivity.address));
        final Intent intent4=new Intent("android.intent.action.VIEW", Uri.parse(sb5.toString()));
        intent4.setPackage("com.szzc.ucar.passenger");
        list.add(intent4);
        // EXTRA_INITIAL_INTENTS takes a Parcelable array, so the list is first copied into an
        // Intent array; the chooser shows these entries ahead of the apps matching its target.
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS",(Parcelable[])list.toArray(new Intent[0]));
        try {
            showLocationActivity.startActivity(chooser);
        }
        catch (Exception ex) {
            Toast.makeText(showLocationActivity,"\u6ca1\u6709\u627e\u5230\u53ef\u7528\u7684\u6253\u8f66\u5e94\u7528",Toast.LENGTH_SHORT).show();
        }
        return;
        }
    }}

    public RideHailingClickListener(final ShowLocationActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
