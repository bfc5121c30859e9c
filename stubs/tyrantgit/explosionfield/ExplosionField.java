// Stand-in for ExplosionField (tyrantgit:explosionfield, not served): the tapped view simply
// disappears instead of bursting into particles.
package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

public class ExplosionField {

    /**
     * Unlike the library, whose attach2Window lays an overlay view over the activity's content
     * area, this stub ignores the activity and attaches nothing to the window.
     */
    public static ExplosionField attach2Window(Activity activity) {
        return new ExplosionField();
    }

    public void explode(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
