/*
 * Robolectric tests cover the generator's two picker entries (edit one photo, build a collage) and
 * the two picker activities behind them. setUp clears FileProvider's root cache, installs
 * FakeMediaStore and adds three temp PNGs to it, then starts the generator. Results go back by
 * taking a picker's result intent and feeding it to the generator with the same request intent,
 * and the test then checks which editor the generator starts. Helpers wait for the photo grid to
 * reach an exact count and read each tile's path from the tag on iv_photo.
 */
package com.lanvivan.aiphotogenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.Nav.ImageGeneratorNav;
import com.lanvivan.aiphotogenerator.function.featuresfoto.picker.PhotoPickerActivity;
import com.lanvivan.aiphotogenerator.function.featuresfoto.picker.fragment.ImagePagerFragment;
import com.lanvivan.aiphotogenerator.function.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import app.picker.PhotoPickerFragment;
import testutil.FakeMediaStore;
import testutil.TestPhotos;

/** The generator's picker entries (edit a photo, collage) and the picker's camera, scrolling and pager. */
@RunWith(RobolectricTestRunner.class)
public class PickerFlowTest {
  /**
   * Checked with assertArrayEquals, so the order of the requested permissions matters too.
   */
  private static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};
  private FakeMediaStore media;
  private File dir;
  private String[] paths;
  private ImageGeneratorNav generator;

  @Before
  public void setUp() throws Exception {
    // FileProvider keeps its roots in a static cache; each test has its own external files dir.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    // The cache is a private static field, so it is opened by reflection and cleared before any
    // picker asks FileProvider for a URI.
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
    media = FakeMediaStore.install();
    dir = Files.createTempDirectory("photos").toFile();
    paths = new String[3];
    // p0 and p2 go to Camera and p1 to Download, which gives the folder popup's filter something
    // to narrow.
    String[] buckets = {"Camera", "Download", "Camera"};
    for (int i = 0; i < 3; i++) {
      // Sizes are 40x30, 60x30 and 80x30, with red 0, 80 and 160, so no two photos decode alike.
      File photo = TestPhotos.write(dir, "p" + i + ".png", 40 + 20 * i, 30, Color.rgb(80 * i, 40, 200));
      // The last argument runs 300, 299, 298, and the grids below list p0 first.
      media.addPhoto(photo, buckets[i], buckets[i], 300 - i);
      paths[i] = photo.getAbsolutePath();
    }
    generator = Robolectric.buildActivity(ImageGeneratorNav.class).setup().get();
  }

  static <T extends Activity> T open(Class<T> type, Intent intent) {
    // setup runs create, start and resume before the activity is returned.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  static RecyclerView grid(Activity picker, int count) {
    RecyclerView grid = picker.findViewById(R.id.rv_photos);
    // The count includes the camera tile when it is shown. The second condition waits until the
    // first row is laid out, because tile reads bound view holders.
    TestPhotos.waitFor(() -> grid.getAdapter().getItemCount() == count && grid.findViewHolderForAdapterPosition(0) != null);
    return grid;
  }

  static View tile(RecyclerView grid, int position) {
    // findViewHolderForAdapterPosition gives null for an unbound position, so this needs a prior
    // grid wait and a tile on screen.
    return grid.findViewHolderForAdapterPosition(position).itemView;
  }

  private ShadowActivity.IntentForResult tap(int button) {
    generator.findViewById(button).performClick();
    // Consumes the recorded startActivityForResult, returning both its intent and its request
    // code.
    return shadowOf(generator).getNextStartedActivityForResult();
  }

  private void grant() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
  }

  @Test
  public void editAPhotoAsksPermissionsThenPicksOneForTheEditor() {
    generator.findViewById(R.id.btnEditPhoto).performClick();
    // Before the permissions are granted, a tap only requests them; the shadow logs the request as
    // an activity, which is consumed next, and nothing else is started.
    assertArrayEquals(PERMISSIONS, shadowOf(generator).getLastRequestedPermission().requestedPermissions);
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(generator).getNextStartedActivity().getAction());
    assertNull(shadowOf(generator).getNextStartedActivity());

    grant();
    ShadowActivity.IntentForResult pick = tap(R.id.btnEditPhoto);
    // The generator must later get its result back under this same code, 233.
    assertEquals(233, pick.requestCode);
    PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick.intent);
    RecyclerView grid = grid(picker, 3);
    assertEquals(paths[0], tile(grid, 0).findViewById(R.id.iv_photo).getTag());

    ImageView arrow = picker.findViewById(R.id.directIcon);
    PhotoPickerFragment fragment = picker.photoPickerFragment;
    // Opening the popup shows the arrow drawable; picking an entry closes it and switches to
    // arrow_up.
    picker.findViewById(R.id.wrap_folder).performClick();
    assertTrue(fragment.folderPopup.isShowing());
    assertEquals(R.drawable.arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    assertEquals(3, fragment.folderPopup.getListView().getCount());
    // The popup has three entries, and position 2 is Download.
    fragment.folderPopup.getListView().performItemClick(null, 2, 2);
    assertFalse(fragment.folderPopup.isShowing());
    assertEquals(R.drawable.arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    assertEquals("Download", ((TextView) picker.findViewById(R.id.folder)).getText().toString());
    // Download holds only p1, so the grid shrinks to one tile.
    grid = grid(picker, 1);

    tile(grid, 0).performClick();
    assertTrue(picker.isFinishing());
    // The picker's result goes to the generator under the original request, which then starts the
    // editor with the chosen path.
    shadowOf(generator).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    Intent edit = shadowOf(generator).getNextStartedActivity();
    assertEquals(EditImageNav.class.getName(), edit.getComponent().getClassName());
    assertEquals(paths[1], edit.getStringExtra("path"));
  }

  @Test
  public void collageReturnsTwoToNinePhotosToTheCollageMaker() {
    grant();
    ShadowActivity.IntentForResult pick = tap(R.id.btnCollage);
    assertEquals(1001, pick.requestCode);
    PickImageActivity picker = open(PickImageActivity.class, pick.intent);
    // Tapping Collage opens a picker capped at 9.
    assertEquals(9, picker.maxCount);
    RecyclerView grid = grid(picker, 3);
    tile(grid, 2).performClick();
    // One pick leaves Done disabled and a second enables it, so two is the smallest collage.
    assertFalse(picker.doneButton.isEnabled());
    tile(grid, 0).performClick();
    assertTrue(picker.doneButton.isEnabled());
    picker.doneButton.performClick();

    Intent result = shadowOf(picker).getResultIntent();
    // Paths come back in tap order, p2 then p0, and the collage maker gets them unchanged.
    assertEquals(Arrays.asList(paths[2], paths[0]), result.getStringArrayListExtra("KEY_DATA_RESULT"));
    shadowOf(generator).receiveResult(pick.intent, Activity.RESULT_OK, result);
    Intent collage = shadowOf(generator).getNextStartedActivity();
    assertEquals(CollageMakerNav.class.getName(), collage.getComponent().getClassName());
    assertEquals(Arrays.asList(paths[2], paths[0]), collage.getStringArrayListExtra("KEY_DATA_RESULT"));
  }

  @Test
  public void cameraTileCapturesFirstAndFastScrollPausesLoading() throws Exception {
    // 30 extra Camera entries, plus the 3 photos and the camera tile, make 34 tiles, enough to
    // scroll.
    for (int i = 0; i < 30; i++) media.addPhoto(new File(paths[0]), "Camera", "Camera", 10);
    PhotoPickerActivity picker = open(PhotoPickerActivity.class,
        new Intent(generator, PhotoPickerActivity.class).putExtra("SHOW_CAMERA", true).putExtra("MAX_COUNT", 1));
    RecyclerView grid = grid(picker, 34);
    PhotoPickerFragment fragment = picker.photoPickerFragment;

    // Traced here: a 45-pixel scroll leaves Glide paused, a further 5 pixels resume it, and -50
    // returns to the top so tile 0 is bound again.
    grid.scrollBy(0, 45);
    assertTrue(fragment.glideManager.isPaused());
    grid.scrollBy(0, 5);
    assertFalse(fragment.glideManager.isPaused());
    grid.scrollBy(0, -50);

    // With SHOW_CAMERA, tile 0 is the camera tile.
    tile(grid, 0).performClick();
    Intent capture = shadowOf(picker).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // The test acts as the camera app: it writes a 60x40 JPEG through the EXTRA_OUTPUT URI.
    try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
      Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    String captured = fragment.cameraHelper.photoPath;
    // A non-empty file at photoPath shows that the URI led to this path.
    assertTrue(new File(captured).length() > 0);
    shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
    // RESULT_OK with null data adds the capture, giving 35 tiles; it sits at position 1, right
    // after the camera tile.
    assertEquals(captured, tile(grid(picker, 35), 1).findViewById(R.id.iv_photo).getTag());
  }

  @Test
  public void pagerPagesThePathsFromTheGivenItem() {
    // A plain FragmentActivity is enough to host the pager fragment.
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ImagePagerFragment pager = new ImagePagerFragment();
    Bundle args = new Bundle();
    args.putStringArray("PATHS", paths);
    // ARG_CURRENT_ITEM 2 opens the pager on the third path.
    args.putInt("ARG_CURRENT_ITEM", 2);
    pager.setArguments(args);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
    ViewPager viewPager = pager.viewPager;
    TestPhotos.waitFor(() -> viewPager.getChildCount() == 3);
    assertEquals(paths[2], shownPage(viewPager));
    // Switching without smooth scroll moves scrollX at once, so shownPage can read it right away.
    viewPager.setCurrentItem(1, false);
    assertEquals(paths[1], shownPage(viewPager));
  }

  @Test
  public void pickerLeavesOutEmptyFilesAndGifsTogglesAndKeepsItsLimits() throws Exception {
    // g.gif is p0's PNG bytes under a .gif name, and e.png is a zero-length file.
    File gif = new File(dir, "g.gif"), empty = new File(dir, "e.png");
    Files.copy(new File(paths[0]).toPath(), gif.toPath());
    assertTrue(empty.createNewFile());
    media.addPhoto(gif, "Camera", "Camera", 1);
    media.addPhoto(empty, "Camera", "Camera", 1);
    // With SHOW_GIF the grid has 4 tiles (3 photos plus the gif) and the empty file is left out;
    // without it, 3.
    grid(open(PhotoPickerActivity.class, new Intent().putExtra("SHOW_GIF", true).putExtra("SHOW_CAMERA", false)), 4);
    PhotoPickerActivity two = open(PhotoPickerActivity.class, new Intent().putExtra("MAX_COUNT", 2).putExtra("SHOW_CAMERA", false));
    RecyclerView grid = grid(two, 3);
    tile(grid, 0).performClick();
    // A second tap on the same tile unselects it.
    tile(grid, 0).performClick();
    tile(grid, 1).performClick();
    assertFalse(two.isFinishing());
    // The second live pick reaches MAX_COUNT 2 and the picker returns at once with p1 and p2.
    tile(grid, 2).performClick();
    assertEquals(Arrays.asList(paths[1], paths[2]), shadowOf(two).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS"));

    PickImageActivity collage = open(PickImageActivity.class, new Intent().putExtra("KEY_LIMIT_MAX_IMAGE", 2));
    grid = grid(collage, 3);
    // The third tap goes over the limit of 2, so it is refused with a toast and the selection
    // keeps only the first two.
    for (int i = 0; i < 3; i++) tile(grid, i).performClick();
    assertEquals("Up to 2 photos", ShadowToast.getTextOfLatestToast());
    assertEquals(Arrays.asList(paths[0], paths[1]), collage.pickerFragment.photoAdapter.originalPhotos);
  }

  @Test
  public void pickerSurvivesRecreationAndAMissingCameraApp() {
    // Intents that no activity handles now fail to start, so the camera tap starts nothing but
    // still sets a capture path.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class,
        new Intent().putExtra("MAX_COUNT", 1)).setup();
    // The camera tile shows by default, so there are 4 tiles and tile 0 is the camera.
    tile(grid(picker.get(), 4), 0).performClick();
    assertNull(shadowOf(picker.get()).getNextStartedActivity());
    String capturePath = picker.get().photoPickerFragment.cameraHelper.photoPath;

    Bundle state = new Bundle();
    // Saving state, destroying and rebuilding with the same intent and state must bring back the
    // pending capture path.
    picker.pause().saveInstanceState(state).stop().destroy();
    picker = Robolectric.buildActivity(PhotoPickerActivity.class, picker.getIntent()).setup(state);
    assertEquals(capturePath, picker.get().photoPickerFragment.cameraHelper.photoPath);
    // After a second recreation the grid still has 4 tiles, and tile 3 is p2.
    picker.recreate();
    tile(grid(picker.get(), 4), 3).performClick();
    assertEquals(paths[2], shadowOf(picker.get()).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS").get(0));

    // A cancelled result on request 233 must start nothing.
    shadowOf(generator).callOnActivityResult(233, Activity.RESULT_CANCELED, null);
    assertNull(shadowOf(generator).getNextStartedActivity());
  }

  /** Path of the page that sits in the pager's viewport. */
  private static String shownPage(ViewPager pager) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      // The page whose left edge equals the pager's scrollX is the one in view; its iv_pager tag
      // holds its path.
      if (page.getLeft() == pager.getScrollX()) return (String) page.findViewById(R.id.iv_pager).getTag();
    }
    // Null means no page lines up with the viewport.
    return null;
  }
}
