// Facade over Picasso.LoadedFrom (served com.squareup.picasso 2.5.2).
package c.j.a;

public enum p0 {
    MEMORY, DISK, NETWORK
}
