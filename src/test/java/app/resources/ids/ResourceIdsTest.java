/*
 * Checks that the constant classes for string, drawable and other resources hold the same ids that
 * R holds. assertSameIds reflects over each class's public fields, resolves each id through
 * Resources, and then looks up the same name in the matching nested R class. The second test also
 * resolves one string through both ids.
 */
package app.resources.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import com.selbetor.blink.android.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fixed ids of app/resources/ids are the ids aapt gives the same resources in R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    /** Each constant names a resource of its own name, and R holds the same id for it. */
    private static void assertSameIds(Class<?> constants) throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Field[] fields = constants.getFields();
        // An empty constants class would pass the loop with nothing checked, so at least one field
        // is required.
        assertTrue(fields.length > 0);
        for (Field f : fields) {
            int id = f.getInt(null);
            // The resource's entry name must equal the field name.
            assertEquals(f.getName(), res.getResourceEntryName(id), f.getName());
            // The nested R class is chosen by the id's resource type.
            // DrawableResources.app_launcher, for example, is a mipmap, so it is looked up in
            // R.mipmap and not in R.drawable.
            Class<?> rType = Class.forName(R.class.getName() + "$" + res.getResourceTypeName(id));
            assertEquals(f.getName(), rType.getField(f.getName()).getInt(null), id);
        }
    }

    @Test
    public void constantsMatchR() throws Exception {
        assertSameIds(StringResources.class);
        assertSameIds(DrawableResources.class);
        assertSameIds(MiscResources.class);
        assertEquals("mipmap", RuntimeEnvironment.getApplication().getResources().getResourceTypeName(DrawableResources.app_launcher));
    }

    @Test
    public void constantReachesTheSameString() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(res.getString(R.string.yesterday), res.getString(StringResources.yesterday));
        // Pins the default-locale text as well as comparing, so two ids that both pointed at the
        // wrong string would still fail.
        assertEquals("Yesterday", res.getString(StringResources.yesterday));
        assertEquals(res.getString(R.string.abc_capital_on), res.getString(StringResources.abc_capital_on));
    }
}
