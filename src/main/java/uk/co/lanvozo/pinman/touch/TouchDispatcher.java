/*
 * Keeps separate lists of area and scene touch listeners and forwards each touch to them in the
 * order they were added. Because of that, registration order decides which listener gets a touch
 * first.
 */
package uk.co.lanvozo.pinman.touch;

import java.util.ArrayList;

import org.anddev.andengine.f.a.a_2;

public final class TouchDispatcher
  implements org.anddev.andengine.d.a.c, org.anddev.andengine.d.a.d {
  /**
   * These are raw lists. add accepts duplicates and remove drops only the first match, so a
   * listener added twice stays registered after one removal.
   */
  private ArrayList sceneListeners = new ArrayList();
  private ArrayList areaListeners = new ArrayList();

  public final void addSceneListener(org.anddev.andengine.d.a.d listener) {
    sceneListeners.add(listener);
  }

  public final void addAreaListener(org.anddev.andengine.d.a.c listener) {
    areaListeners.add(listener);
  }

  public final void removeSceneListener(org.anddev.andengine.d.a.d listener) {
    sceneListeners.remove(listener);
  }

  public final void removeAreaListener(org.anddev.andengine.d.a.c listener) {
    areaListeners.remove(listener);
  }

  // The first listener that handles the touch stops the dispatch
  @Override
  public final boolean a(a_2 event,
                         org.anddev.andengine.d.a.a_2 touchArea,
                         float touchX, float touchY) {
    // The size is read on every pass; an empty list goes straight to returning false.
    for (int i = 0; i < areaListeners.size(); i++) {
      if (((org.anddev.andengine.d.a.c) areaListeners.get(i)).a(event,
                                                                touchArea,
                                                                touchX, touchY))
        return true;
    }

    return false;
  }

  @Override
  public final boolean a(org.anddev.andengine.d.a.f scene,
                         a_2 event) {
    // Scene touches follow the same rule as area touches, but use the separate scene list.
    for (int i = 0; i < sceneListeners.size(); i++) {
      if (((org.anddev.andengine.d.a.d) sceneListeners.get(i)).a(scene,
                                                                 event))
        return true;
    }

    return false;
  }
}
