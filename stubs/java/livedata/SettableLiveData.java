// Stand-in for androidx.lifecycle MutableLiveData: a LiveData its owner posts values to.
package livedata;

import androidx.lifecycle.LiveData;

public class SettableLiveData<T> extends LiveData<T> {
}
