/*
 * Category page variant that shows its list in NativePageFragmentforLabel and requests it from the
 * native list server at listDispatch with action=tagV2, through a UrlBuilder made from the page
 * arguments.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforLabel;

public class TagListPage
        extends CategoryPage
{
    public TagListPage(Bundle arg)
    {
        super(arg);
    }

    @Override
    public Class getFragmentClass()
    {
        return NativePageFragmentforLabel.class;
    }

    @Override
    public String buildUrl(Bundle mArgu)
    {
        UrlBuilder urlBuilder = new UrlBuilder(mArgu);
        StringBuffer path = new StringBuffer().append("listDispatch?");
        path.append("action=tagV2");
        return urlBuilder.build(UrlConfig.NATIVE_LIST_SERVER, path.toString());
    }
}
