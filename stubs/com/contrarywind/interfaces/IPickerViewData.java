// Stand-in for Android-PickerView's wheel item interface (the library is not served by Maven Central).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
