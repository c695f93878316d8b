// Stand-in for androidx.lifecycle.MutableLiveData: a LiveData whose value anyone may set or post.
package androidx.lifecycle;

/** {@link LiveData} with public {@link #setValue} and {@link #postValue}. */
public class MutableLiveData<T> extends LiveData<T> {

    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

}
