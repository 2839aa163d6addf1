/*
 * Sprite for the free edition's house ad: when a touch event passes its g() check, it starts a
 * VIEW intent for the store listing whose referrer ends with the activity's current upsellIndex,
 * so taps on each rotating ad image are reported apart.
 */
package uk.co.lanvozo.pinman.free;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.f.a.a_2;
import org.anddev.andengine.opengl.a.b.f;

final class HouseAdSprite extends org.anddev.andengine.d.f.a 
{

    private PinManActivity activity;

    HouseAdSprite(PinManActivity theActivity, float x, float y, float width, float height,
            f region) {
        super(x, y, width, height, region);
        this.activity = theActivity;
    }

    @Override
    public final boolean a(a_2 pTouchEvent) {
        if (pTouchEvent.g()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://market.android.com/details?id=uk.co.lanvozo.pinman&referrer=utm_source%3DFree%2520App%26utm_medium%3DHouseAd%26utm_campaign%3DFree%2520App%2520Ad%2520" + activity.upsellIndex));
            activity.startActivity(i);
        }

        // Returns true for every event, including ones that open nothing.
        return true;
    }
    
}
