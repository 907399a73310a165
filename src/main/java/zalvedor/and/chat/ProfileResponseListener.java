/*
 * Fills the activity's userFullname, userEmail and userPhoto views from the profile JSON. Name and
 * email go into text views, and Picasso loads imgurl into the image view.
 */
package zalvedor.and.chat;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileResponseListener implements Response.Listener<JSONObject> {

    final MainActivity.WebAppInterface.ProfileTask owner;

    ProfileResponseListener(MainActivity.WebAppInterface.ProfileTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // All three keys are read before any view changes, so a missing key leaves every view
            // as it was.
            String fname = response.getString("name");
            String email = response.getString("email");
            String imgurl = response.getString("imgurl");
            ImageView imageView = owner.webInterface.activity.findViewById(R.id.userPhoto);
            TextView emailtv = owner.webInterface.activity.findViewById(R.id.userEmail);
            TextView fnametv = owner.webInterface.activity.findViewById(R.id.userFullname);
            fnametv.setText(fname);
            emailtv.setText(email);
            // The same launcher icon is the placeholder and the error image.
            RequestCreator cs = Picasso.with(owner.webInterface.activity).load(imgurl);
            cs.placeholder(R.mipmap.ic_launcher);
            cs.error(R.mipmap.ic_launcher);
            // The load runs off the main thread, and the image is set when it arrives.
            cs.into(imageView);
        } catch (JSONException ex) {
            // Only JSONException is caught here; it is printed and nothing else happens.
            ex.printStackTrace();
        }
    }
}
