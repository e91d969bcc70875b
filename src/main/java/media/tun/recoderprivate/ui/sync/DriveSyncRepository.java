/*
 * Talks to Google Drive for the sync screen. It builds a Drive client from the last signed-in
 * account, finds or creates a folder for uploads, reports the account's storage quota and uploads
 * recording files into that folder. The client and the folder id are held in Kotlin lazies built
 * from two factories, so each is created on first use. The folder id is also stored in preferences
 * under "sdfi" and reused across runs, and signOut clears that preference and swaps in fresh
 * lazies.
 */
package media.tun.recoderprivate.ui.sync;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;

import prefs.AppPreferenceManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.tasks.TasksKt;

import media.tun.recoderprivate.R;
import media.tun.recoderprivate.RecorderApplication;

public final class DriveSyncRepository {
    private final AppPreferenceManager appPreferences;
    private final Context context;
    /**
     * Kept as a field so signOut can wrap it in a new lazy.
     */
    private final Function0<Drive> driveFactory;
    private final Function0<String> folderIdFactory;
    private Lazy<Drive> driveService;
    private Lazy<String> folderIdCache;


    public DriveSyncRepository(AppPreferenceManager appPreferenceManager, Context context) {
        super();
        this.appPreferences = appPreferenceManager;
        this.context = context;
        this.driveFactory = () -> {
            RecorderApplication.Companion companion = RecorderApplication.Companion;
            // The account comes from the application instance, so a user must have signed in
            // before the first Drive call.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(companion.getInstance());
            // Requests only the drive.file scope, the same scope that sign-in asks for.
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(companion.getInstance(), Collections.singleton("https://www.googleapis.com/auth/drive.file"));
            credential.setSelectedAccount(account.getAccount());
            return new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)
                    .setApplicationName(this.context.getString(R.string.app_name))
                    .setRootUrl(appPreferences.getString("DRIVE_ROOT_URL", Drive.DEFAULT_ROOT_URL))
                    .build();
        };
        // Default-mode lazy: built once, with locking, on the first getDrive() call.
        this.driveService = LazyKt.lazy(driveFactory);

        this.folderIdFactory =
                () -> {
                    String prefValue = appPreferences.getString("sdfi", "");
                    // An empty or missing stored id means no folder is known yet, so Drive is
                    // queried and the result saved; a stored id skips the network entirely.
                    if (prefValue == null || prefValue.length() == 0) {
                        String resolved;
                        try {
                            resolved = findOrCreateFolderId();
                        } catch (IOException e) {
                            // Passes the IOException out of the lambda unwrapped, so callers of
                            // getFolderId see it as thrown by Drive.
                            throw DriveSyncRepository.<RuntimeException>rethrowUnchecked(e);
                        }
                        appPreferences.putString("sdfi", resolved);
                        prefValue = resolved;
                    }
                    return prefValue;
                };
        // NONE mode does no locking, unlike driveService.
        this.folderIdCache = LazyKt.lazy(LazyThreadSafetyMode.NONE, folderIdFactory);
    }

    // Lets a checked exception leave a lambda unchanged, as it would in Kotlin.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private String findOrCreateFolderId() throws IOException {
        // Matches any non-trashed folder the credential can see; the folder name is not part of
        // the query.
        FileList fileList = getDrive().files().list()
                .setQ("mimeType='application/vnd.google-apps.folder' and trashed=false")
                .execute();

        String folderId;
        // Example: an empty list creates "Recorder Pro" and returns its new id; a list of two
        // folders returns the first one's id without creating anything.
        if (fileList.getFiles() == null || fileList.getFiles().isEmpty()) {
            File file = new File();
            file.setName("Recorder Pro");
            file.setMimeType("application/vnd.google-apps.folder");
            File createdFile = getDrive().files().create(file)
                    .setFields("id")
                    .execute();
            folderId = createdFile.getId();
        } else {
            folderId = fileList.getFiles().get(0).getId();
        }

        return folderId;
    }

    private Drive getDrive() {
        return driveService.getValue();
    }

    public DriveAbout getStorageInfo() throws IOException {
        Drive.About.Get getRequest = getDrive().about().get();
        getRequest.setFields("user, storageQuota");
        About about = getRequest.execute();
        // Only user and storageQuota were requested above, so only those parts of About are
        // filled.
        String email = about.getUser().getEmailAddress();
        if (email == null) {
            email = this.context.getString(R.string.none);
        }

        Long quota = about.getStorageQuota().getLimit();
        // Example: a null limit and a usage of 5000 give DriveAbout(email, -1, 5000); -1 marks a
        // limit that Drive did not report.
        long limit = quota != null ? quota : -1L;
        Long usage = about.getStorageQuota().getUsageInDrive();
        long usageInDrive = usage != null ? usage : 0L;

        return new DriveAbout(email, limit, usageInDrive);
    }

    public String getFolderId() {
        // The first call may run the list or create requests and write the preference; later calls
        // return the cached value.
        return folderIdCache.getValue();
    }

    public Object signOut(Continuation<? super Unit> continuation) {
        // The cached folder id is cleared first, and the client and folder id held here are built
        // anew on next use, so a different account signing in next gets its own folder.
        appPreferences.putString("sdfi", "");
        driveService = LazyKt.lazy(driveFactory);
        folderIdCache = LazyKt.lazy(LazyThreadSafetyMode.NONE, folderIdFactory);

        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .build();

        Task<Void> signOutTask = GoogleSignIn.getClient(context, signInOptions).signOut();
        // Suspend-function convention: if await suspends, COROUTINE_SUSPENDED is returned and the
        // caller resumes later; otherwise sign-out finished at once and Unit is returned.
        Object result = TasksKt.await(signOutTask, (Continuation) continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public String uploadFile(String filePath, String fileName) throws FileNotFoundException, IOException {
        // Creating the File object does not touch the disk; a missing path surfaces as
        // FileNotFoundException when the stream is opened below.
        java.io.File file = new java.io.File(filePath);
        // getFolderId runs before the file is opened, so the folder is resolved, and may fail,
        // before any read.
        File metadata = new File()
                .setParents(Collections.singletonList(this.getFolderId()))
                .setMimeType("audio/mp3")
                .setName(fileName);
        // The FileInputStream is handed to the upload and closed once it ends or fails.
        try (FileInputStream input = new FileInputStream(file)) {
            InputStreamContent mediaContent = new InputStreamContent("audio/*", input);
            File googleFile = getDrive()
                    .files()
                    .create(metadata, mediaContent)
                    .execute();
            return googleFile.getId();
        }
    }
}
