/*
 * Reads every public static int of the R color, drawable, id, layout and string classes by
 * reflection and looks each id up in the resource table Robolectric compiled from res/. An id the
 * table lacks is skipped; one it holds must carry the same "type/name" as the field, with the id
 * in hex as the failure message. Each class must match at least once, so the test cannot pass with
 * no matches at all.
 */
package com.rl.wjb.wy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The hand-kept R.java against the table that aapt compiles from res/: each of its constants that
 * the table holds names the same resource there.
 */
@RunWith(RobolectricTestRunner.class)
public class RTableTest {

    @Test
    public void everyCompiledConstantOfRJavaNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : new Class<?>[] {R.color.class, R.drawable.class, R.id.class, R.layout.class, R.string.class}) {
            int found = 0;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name;
                try {
                    name = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
                } catch (Resources.NotFoundException absent) {
                    continue;
                }
                assertEquals(String.format("0x%08x", id), type.getSimpleName() + "/" + field.getName(), name);
                found++;
            }
            assertTrue(type.getSimpleName(), found > 0);
        }
    }
}
