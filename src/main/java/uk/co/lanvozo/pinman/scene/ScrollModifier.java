/*
 * Modifier that moves only a ScrollingBackground's scrollX: both value callbacks pass the value to
 * setScroll with the current scrollY, so the clamping there still applies.
 */
package uk.co.lanvozo.pinman.scene;

import org.anddev.andengine.a.a.g;

public final class ScrollModifier extends g
{

    private float startValue;
    private float endValue;
    private org.anddev.andengine.a.a.a.b easing;

    @Override
    protected final void a(Object pItem, float pValue) {
        ScrollingBackground background = (ScrollingBackground) pItem;
        background.setScroll(pValue, background.getScrollY());
    }
    
    @Override
    protected final void c(Object pItem, float pValueA, float pValueB) {
        ScrollingBackground background = (ScrollingBackground) pItem;
        background.setScroll(pValueB, background.getScrollY());
    }

    public ScrollModifier(final float duration, final float startX,
            final float endX, org.anddev.andengine.a.a.f pModifierListener, org.anddev.andengine.a.a.a.b pEaseFunction) {
        super(duration, startX, endX, pModifierListener, pEaseFunction);
        this.startValue = startX;
        this.endValue = endX;
        this.easing = pEaseFunction;
    }

    @Override
    public final org.anddev.andengine.a.a.d clone() {
        // The copy is rebuilt from the stored start, end and easing together with the base's b()
        // and g(), so it reads those three stored fields.
        return new ScrollModifier(b(), startValue, endValue, g(), easing);
    }
}
