/*
 * Shows the signed-in user's profile and leads to the screens that edit it. A value listener on
 * user_info/<uid> is registered in onCreate and removed in onDestroy. It fills in the name, email
 * and avatar each time the record changes, so edits made in EditNameActivity or EditStatusActivity
 * appear on return. Other controls share a store link, sign out of Firebase and Google before
 * stamping offlinetime and opening GoogleActivity, or pick a new photo. A picked photo goes from
 * the permission result to onActivityResult, is shrunk and WEBP-encoded in memory, then
 * uploadImage sends it to Firebase Storage and writes its download URL to imageURL.
 */
package com.lormedex.where_ami;

import android.Manifest;
import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.EditProfileCloseListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import id.zelory.compressor.FileUtil;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.UserInfo;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import id.zelory.compressor.Compressor;

public class EditProfileActivity extends AppCompatActivity {

    public LinearLayout editNameLayout, editStatusLayout;
    /**
     * userRef points at user_info/<uid> and carries the live listener; imageUserRef is the same
     * path, rebuilt after each successful upload.
     */
    public DatabaseReference userRef, imageUserRef;
    public TextView nameText, signOutText, shareText, changePicText, emailText;
    public GoogleSignInClient signInClient;
    public String userId;
    public CircleImageView profileImage;
    /**
     * Folder pro_image in Firebase Storage; each user's picture is a child object named from the
     * uid.
     */
    public StorageReference imageStorageRef;
    /**
     * Latest upload task, kept so onActivityResult can turn down a new picture while this one is
     * still running.
     */
    public UploadTask uploadTask;
    /**
     * File made from the picked content Uri; it is set to null when that step fails.
     */
    public File imageFile;
    // Kept so that onDestroy can remove it
    public ValueEventListener userListener;
    /**
     * Used both as the index of the first grant result and as the value of
     * PackageManager.PERMISSION_GRANTED, which is 0.
     */
    public final static int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ((ImageView)findViewById(R.id.imgArrow)).setOnClickListener(new EditProfileCloseListener(EditProfileActivity.this));
        editNameLayout = findViewById(R.id.lin_edt_name);
        editStatusLayout = findViewById(R.id.lin_edt_sta);
        nameText = findViewById(R.id.tvnme);
        signOutText = findViewById(R.id.txsignout);
        shareText = findViewById(R.id.txshare);
        profileImage = findViewById(R.id.prof_image);
        changePicText = findViewById(R.id.change_pic);
        TextView nameSpacingText = findViewById(R.id.edit_name);
        emailText = findViewById(R.id.tvemail);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Objects.requireNonNull(user);
        userId = user.getUid();
        userRef = FirebaseDatabase.getInstance().getReference("user_info").child(userId);
        imageStorageRef = FirebaseStorage.getInstance().getReference("pro_image");
        userListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                UserInfo userInfo = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), UserInfo.class);
                nameText.setText(userInfo.getUsername());
                emailText.setText(userInfo.getEmail());
                // The literal "default" marks a user with no uploaded picture, who gets the
                // bundled avatar. Any other value is a URL loaded by Glide with the application
                // context, so the load is not bound to this activity's lifecycle.
                if (userInfo.getImageURL().equals("default")) {
                    profileImage.setImageResource(R.drawable.default_avatar);
                } else {
                    Glide.with(getApplicationContext()).load(userInfo.getImageURL()).into(profileImage);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // Adds the listener as a lasting registration on this reference's query spec, like
        // addValueEventListener: it fires with the current value and again on every change until
        // onDestroy removes it.
        userRef.addEventRegistration(new ValueEventRegistration(userRef.repo, userListener, userRef.getSpec()));
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packagen = getPackageName();
                try {
                    getPackageManager().getPackageInfo("com.android.vending", 0);
                    packagen = "https://play.google.com/store/apps/details?id=" + packagen;
                } catch (ActivityNotFoundException | PackageManager.NameNotFoundException e) {
                    packagen = "https://play.app.goo.gl/?link=https://play.google.com/store/apps/details?id=" + packagen;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Come to chat here " + packagen);
                shareIntent.setType("text/plain");
                // ACTION_SEND with text/plain lets the user choose which installed app sends the
                // message.
                startActivity(shareIntent);
            }
        });
        signOutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Build the Google sign-in options from the defaults with the web client ID
                GoogleSignInOptions defaults = GoogleSignInOptions.DEFAULT_SIGN_IN;
                new HashSet<>();
                new HashMap<>();
                if (defaults == null) {
                    throw new NullPointerException("null reference");
                }
                // Copies each setting of the default options into locals, so they can be changed
                // before new options are built from them.
                HashSet<Scope> scopes = new HashSet<>(defaults.scopes);
                boolean serverAuthRequested = defaults.serverAuthCodeRequested;
                boolean forceRefresh = defaults.forceCodeForRefreshToken;
                String serverClientId = defaults.serverClientId;
                Account account = defaults.account;
                String hostedDomain = defaults.hostedDomain;
                Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsToMap(defaults.extensions);
                String sessionId = defaults.logSessionId;
                // The web client id comes from resources, and checkNotEmpty throws when that
                // string is empty.
                String clientId = getString(R.string.default_web_client_id);
                Preconditions.checkNotEmpty(clientId);
                // Throws IllegalArgumentException if the defaults already carry a different server
                // client id.
                Preconditions.checkArgument(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
                scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
                // When the full games scope is present the games-lite scope is dropped, so the two
                // are never asked for together.
                if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
                    Scope liteScope = GoogleSignInOptions.SCOPE_GAMES_LITE;
                    if (scopes.contains(liteScope)) {
                        scopes.remove(liteScope);
                    }
                }
                // The email scope was just added, so the set is never empty here and openid is
                // always added.
                if (account == null || !scopes.isEmpty()) {
                    scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID);
                }
                // The new options hold the merged scopes and the web client id; the client built
                // from them is used only for the sign-out below.
                GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                        serverAuthRequested, forceRefresh, clientId, hostedDomain, extensions, sessionId);
                signInClient = new GoogleSignInClient(EditProfileActivity.this, gso);
                // The Firebase sign-out takes effect at once, while the Google sign-out returns a
                // Task whose completion runs the rest.
                FirebaseAuth.getInstance().signOut();
                // Passing the activity ties the listener to it, so the listener is removed if the
                // activity stops before the task completes.
                signInClient.signOut().addOnCompleteListener(EditProfileActivity.this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // The server replaces ServerValue.TIMESTAMP with its own time when the
                        // write reaches offlinetime; this write is issued after the Firebase
                        // sign-out.
                        userRef.child("offlinetime").setValue(ServerValue.TIMESTAMP);
                        Intent intent = new Intent(EditProfileActivity.this, GoogleActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if GoogleActivity is already in the task,
                        // the screens above it are closed and it comes to the front; finish() then
                        // also ends this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
        editNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen stays on the back stack, and its listener shows the new name once
                // EditNameActivity has saved it.
                Intent intent = new Intent(EditProfileActivity.this, EditNameActivity.class);
                startActivity(intent);
            }
        });

        editStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for the status editor.
                Intent intent = new Intent(EditProfileActivity.this, EditStatusActivity.class);
                startActivity(intent);
            }
        });

        changePicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 the storage permission is granted at run time, so the picker opens
                // only after onRequestPermissionsResult sees code 786 granted. Older versions
                // grant it at install, so the picker opens here straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 786);
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 1 is the code that onActivityResult checks for.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userRef.removeEventListener(userListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the picker only when the first result equals 0, which is PERMISSION_GRANTED. A
        // denial does nothing, and so does an empty result array, as when the request is
        // interrupted.
        if (requestCode == 786 && grantResults.length > 0 && (grantResults[DEFAULT_CODE] == DEFAULT_CODE)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 1);
        } else if (requestCode == 687){
            int result = grantResults[DEFAULT_CODE];
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only for request code 1, a RESULT_OK result and a non-null content Uri, so a
        // cancelled pick ends here with nothing done.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // FileUtil.from makes a File from the content Uri; on IOException the file is null
                // and the upload steps below are skipped.
                imageFile = FileUtil.from(this, data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                imageFile = null;
            }
            if (imageFile != null && imageFile.exists() && (imageFile.canRead())) {
                try {
                    Compressor compressor = new Compressor(this);
                    // Caps the decoded bitmap at 200 by 200 pixels, so larger photos are scaled
                    // down before encoding.
                    compressor.maxWidth = 200;
                    compressor.maxHeight = 200;
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                    Bitmap compressedBitmap = compressor.compressToBitmap(imageFile);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Encodes as WEBP at quality 75 into memory, and the bytes are uploaded
                    // straight from this array.
                    compressedBitmap.compress(Bitmap.CompressFormat.WEBP, 75, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // Only one upload runs at a time; while the previous task reports
                    // isInProgress() as true, the new image is dropped with a toast.
                    if (uploadTask != null && uploadTask.isInProgress()) {
                        Toast.makeText(this, "Upload in preogress", Toast.LENGTH_SHORT).show();
                    } else {
                        uploadImage(byteArray);
                    }
                } catch (IOException e) {
                    // A failure while compressing is only logged, and no upload starts.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a progress dialog, uploads the bytes, then asks Storage for the object's download URL
     * and stores it in the user record. The completion and failure listeners run on the main
     * thread, where the dialog is dismissed once the chained task ends.
     */
    public final void uploadImage(byte[] byteArray) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Uploading please wait..");
        pd.show();
        if (byteArray != null) {
            // The object name depends only on the uid, so each upload replaces the user's previous
            // picture; for example, uid abc gives pro_image/abc.WEBP.
            final StorageReference imageRef = imageStorageRef.child(userId + "." + "WEBP");
            uploadTask = imageRef.putBytes(byteArray);
            // The continuation rethrows an upload failure so the chained task fails too. On
            // success it returns the download-URL task, so the listener below receives a Uri.
            uploadTask.continueWithTask(null, new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return imageRef.getDownloadUrl();
                }
            }).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        String myUrl = downloadUri.toString();
                        imageUserRef = FirebaseDatabase.getInstance().getReference("user_info").child(userId);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("imageURL", "" + myUrl);
                        // updateChildren changes only imageURL, and the live listener then reloads
                        // the avatar through Glide.
                        imageUserRef.updateChildren(map, null);
                        profileImage.setImageURI(downloadUri);
                    } else
                        Toast.makeText(EditProfileActivity.this, "Failed!", Toast.LENGTH_SHORT).show();

                    // Dismissed after both success and failure.
                    pd.dismiss();
                }
            }).addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Toast.makeText(EditProfileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });
        } else {
            // Reached only when uploadImage gets null; onActivityResult, its one caller here,
            // passes the array from toByteArray.
            Toast.makeText(this, "No image selected", Toast.LENGTH_SHORT).show();
        }
    }
}
