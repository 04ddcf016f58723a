/*
 * Runs the avatar flow end to end with native graphics, so bitmaps are really drawn, encoded and
 * decoded. PersonalInfoActivity starts ChangeAvatarActivity for a result. Its bottom sheet picks a
 * picture from the album or the camera, and either path hands it to ImageCropActivity. The cropped
 * JPEG returned from there is uploaded and read back from the StandIn server as the new headicon.
 * Results between screens are delivered by hand with receiveResult, and paused-looper time is
 * advanced with idleFor where the screens act after a delay.
 */
package com.tordadex.xmy_client.component.change_avatar

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import app.repository.DefaultNetworkRepository
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.personal_info.PersonalInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.My
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor
import java.io.File
import java.net.URL
import java.time.Duration

/** Changing the avatar: pick a picture, crop it to a square, upload it, and the profile shows it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangeAvatarTest {

    /**
     * A getter over the Robolectric application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.server
        // Starts each test logged out, whatever the previous test left behind.
        My.logOut()
        // FileProvider keeps the app's directories from the first test of the sandbox; each test has new ones.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() = My.logOut()

    /** A picture in the gallery: 300x200, left half red, right half blue. */
    private fun picture(): Uri {
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        // Red fills the whole bitmap first. The clip then limits the blue fill to x 150 to 300,
        // the right half.
        Canvas(bitmap).apply { drawColor(Color.RED); clipRect(150, 0, 300, 200); drawColor(Color.BLUE) }
        // Every call rewrites the same cache file and returns a file Uri to it.
        val file = File(app.cacheDir, "gallery.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun sheet(avatar: ChangeAvatarActivity): BottomSheetDialog {
        avatar.binding.ivMore.performClick()
        // The sheet is shown through the paused main looper, so the looper must run before
        // getLatestDialog can see it.
        idle()
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    @Test
    fun pickFromAlbumCropAndUpload() {
        val user = StandIn.logIn("13970000201")
        // The gender 2 set here is what the profile passes on as the sex extra checked below.
        runBlocking { DefaultNetworkRepository.updateUserInfo(user.openId, nickname = "孙阿姨", gender = 2) }
        val infoController = Robolectric.buildActivity(PersonalInfoActivity::class.java,
            Intent(app, PersonalInfoActivity::class.java)).setup()
        val info = infoController.get()
        waitFor("the profile") { info.userData != null }
        info.binding.rlChangeAvatar.performClick()
        val open = shadowOf(info).nextStartedActivityForResult
        assertEquals(1001, open.requestCode)
        assertEquals(2, open.intent.getIntExtra("sex", 0))

        val avatar = Robolectric.buildActivity(ChangeAvatarActivity::class.java, open.intent).setup().get()
        // Granted before the album choice, so the permission is already held when the pick is
        // made.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val sheet = sheet(avatar)
        sheet.findViewById<View>(R.id.tv_select_from_album)!!.performClick()
        assertFalse(sheet.isShowing)
        val pick = shadowOf(avatar).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        // Returns the test picture's Uri as the gallery's choice, which sends the screen on to
        // cropping.
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture()))

        // The crop screen: a square frame; 确定 saves the square as a JPEG and returns its Uri.
        val cropStart = shadowOf(avatar).nextStartedActivityForResult
        assertEquals(ImageCropActivity::class.java.name, cropStart.intent.component!!.className)
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, cropStart.intent).setup().get()
        crop.binding.btnConfirm.performClick()
        // The latest toast is the assertion message, so a crop that doesn't finish shows why.
        assertTrue(ShadowToast.getTextOfLatestToast() ?: "", crop.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val cropped = shadowOf(crop).resultIntent.getParcelableExtra<Uri>("cropped_image_uri")!!
        // Keeps the exact JPEG bytes, so the uploaded file can be compared with them byte for
        // byte.
        val bytes = app.contentResolver.openInputStream(cropped)!!.use { it.readBytes() }
        val square = MediaStore.Images.Media.getBitmap(app.contentResolver, cropped)
        assertEquals(square.width, square.height)

        // Back on the avatar screen the square uploads at once and becomes the profile's avatar.
        shadowOf(avatar).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        waitFor("the avatar saved") { shadowOf(avatar).resultCode == Activity.RESULT_OK }
        val result = shadowOf(avatar).resultIntent
        assertTrue(result.getBooleanExtra("avatar_updated", false))
        // The avatar screen finishes only after main-looper time passes; 500 ms is enough here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(avatar.isFinishing)
        val url = runBlocking { DefaultNetworkRepository.getPersonalInfo(user.openId).data.headicon }
        assertNotNull(url)
        // The file served at the new headicon URL is byte-identical to the cropped JPEG, so the
        // upload sends it unchanged.
        assertArrayEquals(bytes, URL(url).openStream().use { it.readBytes() })

        // Personal info reloads a second after the result.
        shadowOf(info).receiveResult(open.intent, Activity.RESULT_OK, result)
        // Advances one second, matching the delay before personal info reloads after the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the new avatar in personal info") { info.userData?.headicon == url }
    }

    @Test
    fun aRefusedUploadShowsWhyAndKeepsTheAvatar() {
        val user = StandIn.logIn("13970000203")
        val avatar = Robolectric.buildActivity(ChangeAvatarActivity::class.java,
            Intent(app, ChangeAvatarActivity::class.java).putExtra("sex", 1)).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        sheet(avatar).findViewById<View>(R.id.tv_select_from_album)!!.performClick()
        shadowOf(avatar).receiveResult(shadowOf(avatar).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture()))
        val cropStart = shadowOf(avatar).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, cropStart).setup().get()
        crop.binding.btnConfirm.performClick()
        // The session has run out meanwhile: the upload host refuses the token (it is tried three times).
        StandIn.server.expireToken(user)
        shadowOf(avatar).receiveResult(cropStart, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "头像上传失败: 上传头像失败" }
        assertFalse(avatar.isFinishing)
        // headicon stays null, so the profile keeps its old avatar.
        assertEquals(null, runBlocking { DefaultNetworkRepository.getPersonalInfo(user.openId).data.headicon })
    }

    @Test
    fun takePhotoGoesToTheCrop() {
        StandIn.logIn("13970000202")
        val avatar = Robolectric.buildActivity(ChangeAvatarActivity::class.java,
            Intent(app, ChangeAvatarActivity::class.java).putExtra("sex", 1)).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A camera app is installed.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.camera"; name = "com.camera.Capture" } })
        sheet(avatar).findViewById<View>(R.id.tv_take_photo)!!.performClick()
        val capture = shadowOf(avatar).nextStartedActivityForResult
        assertNotNull("the camera is opened", capture)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera writes the photo where it was asked to.
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use { out -> File(picture().path!!).inputStream().use { it.copyTo(out) } }
        // The result data is null, so the screen has to read the photo from the EXTRA_OUTPUT
        // location it chose.
        shadowOf(avatar).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val crop = shadowOf(avatar).nextStartedActivityForResult
        assertEquals(ImageCropActivity::class.java.name, crop.intent.component!!.className)
        val photo = crop.intent.getParcelableExtra<Uri>("image_uri")!!
        // The crop gets the file holding the photo, and that file is not empty.
        assertTrue(File(photo.path!!).length() > 0)
    }

    @Test
    fun cropCancelAndReset() {
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java,
            Intent(app, ImageCropActivity::class.java).putExtra("image_uri", picture())).setup().get()
        assertNotNull(crop.binding.cropImageView.drawable)
        // Reset shows a toast and keeps the screen open; cancel then finishes it with
        // RESULT_CANCELED.
        crop.binding.btnReset.performClick()
        assertEquals("已重置", ShadowToast.getTextOfLatestToast())
        assertFalse(crop.isFinishing)
        crop.binding.btnCancel.performClick()
        assertTrue(crop.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).resultCode)

        // Without a picture the crop screen closes at once.
        val none = Robolectric.buildActivity(ImageCropActivity::class.java, Intent(app, ImageCropActivity::class.java)).setup().get()
        assertTrue(none.isFinishing)
        assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast())
    }
}
