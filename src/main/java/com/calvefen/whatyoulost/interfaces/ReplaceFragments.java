/*
 * Declares the calls a host activity exposes to its fragments: replacing the visible fragment with
 * various payloads, showing dialogs and progress, and handing out the toolbar, its menu and the
 * bottom navigation bar. Fragments obtain it by casting getActivity(), so a host that does not
 * implement it makes that cast throw ClassCastException.
 */
package com.calvefen.whatyoulost.interfaces;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calvefen.whatyoulost.model.MyOrderList;
import com.calvefen.whatyoulost.model.ProductImage;
import com.calvefen.whatyoulost.model.ProductModelList;
import com.calvefen.whatyoulost.model.ShippingModelList;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

public interface ReplaceFragments {
    /**
     * Called with a new fragment instance, as CorporateMain's flow does with ProductDescription.
     */
    public void replaceFragment(Fragment fragment);
    public void replaceFragmentWithkey(Fragment fragment, String key, String title);
    public void replaceFragmentWithArgument(Fragment fragment, ArrayList<String> list);
    public void replaceFragmentWithAddress(Fragment fragment, ShippingModelList shippingModel);
    /**
     * The two overloads differ in categoryId (int here, String below), and the second also carries
     * an image list.
     */
    public void replaceFragmentWithAllData(Fragment fragment, ArrayList<String> locationName, int categoryId, String categoryName, ArrayList<String> subCategoryName, ArrayList<String> subCategoryId);
    public void replaceFragmentWithAllData(Fragment fragment, ArrayList<String> locationName, String categoryId, String categoryName, ArrayList<String> subCategoryName, ArrayList<String> subCategoryId, ArrayList<String>imageArray);
    public void replaceFragmentwithCategory(Fragment fragment,ArrayList<String>locationName,int categoryId,String categoryName);
    public void replaceFragmentWithData(Fragment fragment, List<ProductModelList> response, String tagId);
    void replaceFragmentForOderList(Fragment fragment, ArrayList<MyOrderList> myOrderList);

    public void showDialoge();
    public void hideDialoge();
    public void updateStatusBarColor(String color);
    /**
     * IlostStep5 calls this with Thanks, "ilost" as categoryId and an empty productName after a
     * successful claim.
     */
    public void removeFragmentFromStack(Fragment fragment, String categoryId, String productName);
     void refreshFrament();
    public void openDialogeFragment(Fragment fragment, String type, String details);
    void  onExhibitionClick(ProductModelList list,String type);
    void openOtpDialoge(String transactionKey);
    /**
     * CorporateMain and IlostStep5 null-check the returned toolbar before they use it.
     */
    Toolbar getToolbar();
    void onBackPressedfromfragment();
    void showMenuItem();
    void hideMenuItem();
    /**
     * IlostStep5 reads cart, user and notification items from this menu, and checks it for null
     * first.
     */
    Menu getMenu();
    /**
     * The fragments hide or show this bar per screen and null-check it first.
     */
    public BottomNavigationViewEx getBottomnav();
    void onshowImageDialoge(ArrayList<ProductImage> imagearray, int position);
}
