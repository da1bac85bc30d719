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

    private static void assertSameIds(Class<?> constants, Class<?> rType, String type) throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Field[] fields = constants.getFields();
        assertTrue(fields.length > 0);
        for (Field f : fields) {
            int id = f.getInt(null);
            assertEquals(f.getName(), rType.getField(f.getName()).getInt(null), id);
            assertEquals(f.getName(), type, res.getResourceTypeName(id));
            assertEquals(f.getName(), res.getResourceEntryName(id), f.getName());
        }
    }

    @Test
    public void constantsMatchR() throws Exception {
        assertSameIds(StringResources.class, R.string.class, "string");
        assertSameIds(DrawableResources.class, R.mipmap.class, "mipmap");
        assertSameIds(MiscResources.class, R.raw.class, "raw");
    }

    @Test
    public void constantReachesTheSameString() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(res.getString(R.string.yesterday), res.getString(StringResources.yesterday));
        assertEquals("Yesterday", res.getString(StringResources.yesterday));
        assertEquals(res.getString(R.string.abc_capital_on), res.getString(StringResources.abc_capital_on));
    }
}
