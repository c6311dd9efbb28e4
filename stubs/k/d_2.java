// Stand-in for retrofit2.Callback (obfuscated name; working replacement): one chain with the real
// interface, whose methods forward to a and b.
package k;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface d_2<T> extends Callback<T> {
    void a(b_2<T> call, b0<T> response);

    void b(b_2<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        a((b_2<T>) call, new b0<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        b((b_2<T>) call, t);
    }
}
