set -e
npm i
rm -rf build
mkdir -p build/gen
C=node_modules/@capacitor/android/capacitor/src/main
{
printf '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
 androidx.appcompat appcompat 1.4.2 aar \
 androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
 androidx.webkit webkit 1.4.0 aar \
 org.apache.cordova framework 10.1.1 aar \
 junit junit 4.13.2 jar \
 org.robolectric robolectric 4.18.1 jar \
 org.robolectric android-all 14-robolectric-10818077 jar
echo '</dependencies></project>'
} > build/pom.xml
mvn -q -f build/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
S= P=
for a in build/lib/*.aar; do
 n=${a%.aar}
 unzip -q $a -d $n
 mv $n/classes.jar $n.jar
 [ -d $n/res ] && S="$S -S $n/res"
 P=$P:$(grep -o 'package="[^"]*' $n/AndroidManifest.xml | cut -c10-)
done
sed -i 's/<id name=/<item type="id" name=/' build/lib/*/res/values/values.xml
aapt package -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S -I build/lib/android-all-*.jar \
 -A src/main/assets -A $C/assets -F build/res.apk -J build/gen --extra-packages com.getcapacitor.android$P
rm -r build/gen/ir
javac -d build/classes -cp "build/lib/*" $(find src build/gen $C/java -name '*.java')
java -cp "build/classes:src/test/resources:build/lib/*" org.junit.runner.JUnitCore ir.ixvezo.android.MainActivityTest
