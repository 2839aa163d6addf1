package uk.co.lanvozo.pinman;

public final class ToggleSprite extends PressButton {
	private boolean on = false;
	private SettingListener settingListener = null;
	private boolean enabled = true;

	/** Construct a new toggle item.
	 * @param pX The x position of the item.
	 * @param pY The y position of the item.
	 * @param pTextureRegion The texture to display for this item. */
	public ToggleSprite(final float pX, final float pY, final org.anddev.andengine.opengl.a.b.e pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if(this.enabled) {
			// Re-enabling forces the frame for the current state to be restored, without notifying
			// the listener.
			updateState(on, true, true);
		} else {
			// Frame 3 is shown while disabled; updateState leaves the frame alone until the sprite
			// is enabled again.
			this.a(3);
		}
	}
	
	/** Sets a listener interested in receiving an event when this {@link ToggleSprite} is toggled on and off.
	 * 
	 * @param listener
	 */
	public void setListener(final SettingListener listener) {
		this.settingListener = listener;
	}
	
	private void updateState(final boolean newState, final boolean forceUpdate, final boolean suppressEvent) {
		// forceUpdate redraws the frame even when the state is unchanged.
		if(this.on != newState || forceUpdate) {
			this.on = newState;
			if(this.enabled) {
				if(this.on) {
					this.a(2);
				} else {
					this.a(0);	
				}
			}
			if(!suppressEvent && this.settingListener != null) {
				this.settingListener.onChanged(this.on);
			}
		}
	}
	
	/** Set the current state of the {@link ToggleSprite}.
	 * @param newState
	 */
	public void setChecked(final boolean newState) {
		this.updateState(newState, false, false);
	}
	
	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 touchEvent) {
		boolean handled = true;
		if(!enabled) {
			handled = false;
		} else {
			// Frame 1 is shown while held down; the toggle happens only when a press ends, and
			// only if it also began here.
			if(touchEvent.f()) {
				this.a(1);
				this.pressed = true;
			}
	
			if(touchEvent.g() || touchEvent.h()) {
				if(this.pressed) {
					// updateState tells the listener, so it gets onChanged once per toggle.
					this.updateState(!this.on, false, false);
					if(touchEvent.g() && this.listener != null) {
						this.listener.onTap();
					}
				}
				this.pressed = false;
			}
		}
		return handled;
	}
}
