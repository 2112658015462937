package com.landenex;

import android.content.Context;

import com.landenex.bathH.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The hand-written R and the compiled resources agree: each compiled resource keeps R.java's id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdTest {
    @Test
    public void compiledResourcesHaveTheIdsOfR() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String name = type.getSimpleName();
            // aapt cannot pin attr and anim (type 0x01 must be attr); styleable holds no ids.
            if (name.equals("styleable") || name.equals("attr") || name.equals("anim")) continue;
            for (Field field : type.getFields()) {
                int compiled = context.getResources().getIdentifier(field.getName(), name, context.getPackageName());
                if (compiled != 0) {
                    assertEquals(name + "/" + field.getName(), field.getInt(null), compiled);
                }
            }
        }
    }
}
