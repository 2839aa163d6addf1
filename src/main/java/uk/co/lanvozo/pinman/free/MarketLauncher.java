/*
 * Button listener for the free edition's buy button: only a tap acts, starting a VIEW intent for
 * the store listing with a referrer marking the button as its source, while press and release do
 * nothing.
 */
package uk.co.lanvozo.pinman.free;

import android.content.Intent;
import android.net.Uri;

import uk.co.lanvozo.pinman.ButtonListener;

final class MarketLauncher implements ButtonListener
{

    private PinManActivity activity;
    
    MarketLauncher(PinManActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public final void onPressed() {
        
    }

    @Override
    public final void onTap() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://market.android.com/details?id=uk.co.lanvozo.pinman&referrer=utm_source%3DFree%2520App%26utm_medium%3DButton%26utm_campaign%3DFree%2520App%2520Button"));
        activity.startActivity(i);
    }

    @Override
    public final void onReleased() {
        
    }
    
}
