/*
 * Fires when an upsell timer elapses: passes that timer to the physics scene's b(), then calls
 * nextUpsell, which schedules the next timer.
 */
package uk.co.lanvozo.pinman.free;

final class UpsellTimerHandler implements org.anddev.andengine.c.b.a.b 
{

    private PinManActivity activity;

    UpsellTimerHandler(PinManActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public final void a(org.anddev.andengine.c.b.a.a pTimerHandler) {
        activity.getPhysicsScene().b(pTimerHandler);
        activity.nextUpsell();
    }
    
}
