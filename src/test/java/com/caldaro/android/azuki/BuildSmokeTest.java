/*
 * Checks under Robolectric that a Jackson mapper reads category labels through
 * CategoryLabelDeserializer and that the app's string resources resolve.
 */
package com.caldaro.android.azuki;

import static org.junit.Assert.assertEquals;

import com.caldaro.android.azuki.data.deserializers.CategoryLabelDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
  @Test
  public void categoryLabelsAreReadAsAMap() throws Exception {
    ObjectMapper mapper = new ObjectMapper();
    SimpleModule module = new SimpleModule();
    // The deserializer is registered for HashMap, so readValue with HashMap.class goes through it
    // instead of Jackson's default map handling.
    module.addDeserializer(HashMap.class, new CategoryLabelDeserializer());
    mapper.registerModule(module);
    HashMap<?, ?> labels = mapper.readValue("{\"en\":\"Music\",\"ja\":\"音楽\"}", HashMap.class);
    assertEquals("Music", labels.get("en"));
    // Reading a string through the Robolectric application confirms the app's resources load in
    // tests.
    assertEquals("Caldaro", RuntimeEnvironment.getApplication().getString(R.string.app_name));
  }
}
