/*
 * Lists suggested users in a RecyclerView, one row_fsugg row each with a name and an avatar.
 * Tapping the row or its button starts ProfileActivity for that user's uid through
 * SuggestionProfileClickListener and SuggestionProfileButtonListener. Each bind also reassigns the
 * adapter's database, rootRef and fcmService fields, so those fields hold whatever the latest bind
 * created.
 */
package app.social.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notify.fcm.FcmService;
import app.notify.fcm.RetrofitClient;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FriendSuggestionAdapter extends RecyclerView.Adapter<FriendSuggestionAdapter.FriendSuggestionViewHolder> {

    public ArrayList<UserInfo> users;
    public Context context;
    public FirebaseDatabase database;
    public DatabaseReference rootRef;
    /**
     * Built on each bind from a Retrofit client for the FCM base URL; nothing else in this adapter
     * reads it.
     */
    public FcmService fcmService;


    public FriendSuggestionAdapter(Context context, ArrayList<UserInfo> users) {
        this.context = context;
        this.users = users;
    }


    @Override
    public FriendSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_fsugg, parent, false);
        return new FriendSuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendSuggestionViewHolder holder, final int position) {

        // Firebase
        database = FirebaseDatabase.getInstance();
        database.getReference().child("user_info");
        rootRef = FirebaseDatabase.getInstance().getReference();
        rootRef.child("Notifications");
        FirebaseDatabase.getInstance().getReference().child("Friendreq");
        FirebaseDatabase.getInstance().getReference().child("Friends");
        FirebaseDatabase.getInstance().getReference().child("Follower");
        FirebaseDatabase.getInstance().getReference().child("Following");
        String url = "https://fcm.googleapis.com/";
        fcmService = RetrofitClient.getRetrofit(url).create(FcmService.class);
        UserInfo modelUser = users.get(position);
        modelUser.getUid();
        final String name = modelUser.getUsername();
        final String image = modelUser.getImageURL();
        holder.nameText.setText(name);
        // "default" is a marker rather than a URL: it selects the bundled avatar, drawn with
        // FIT_CENTER. Any other value is loaded by Glide. getImageURL() must not return null.
        if (image.equals("default")) {
            holder.avatarImage.setImageResource(R.drawable.default_avatar2);
            holder.avatarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            Glide.with(context).load(image).into(holder.avatarImage);
        }

        // The row and its button act the same way: both open the profile for this user's uid.
        holder.itemView.setOnClickListener(new SuggestionProfileClickListener(this, modelUser));

        holder.actionButton.setOnClickListener(new SuggestionProfileButtonListener(this, modelUser));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    /**
     * Holds the three views looked up once in row_fsugg; the listeners are replaced on each bind.
     */
    public class FriendSuggestionViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView avatarImage;
        public TextView nameText;
        public Button actionButton;

        public FriendSuggestionViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.prof_name);
            avatarImage = itemView.findViewById(R.id.prof_image);
            actionButton = itemView.findViewById(R.id.button5);
        }
    }

}
