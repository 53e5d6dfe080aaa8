package com.garririx

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.URLEncoder

class QrPaymentActivity : AppCompatActivity() {

    private lateinit var imageQr: ImageView
    private lateinit var btnShare: LinearLayout
    private lateinit var btnDownload: LinearLayout
    private lateinit var ivSupport: ImageView
    private lateinit var ivBack: ImageView

    /**
     * Set once in onCreate before any click listener can fire, so shareQr and saveQrToGallery
     * always find it initialised.
     */
    private lateinit var qrBitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_payment)

        imageQr = findViewById(R.id.imageQr)
        btnShare = findViewById(R.id.btnShare)
        btnDownload = findViewById(R.id.btnDownload)
        ivSupport = findViewById(R.id.ivSupport)
        ivBack = findViewById(R.id.ivBack)

        // BACK BUTTON
        ivBack.setOnClickListener {
            finish()
        }

        // GET DATA
        val upiId = intent.getStringExtra("upiId")
        val name = intent.getStringExtra("merchantName")
               // A missing amount becomes "0", and the value is placed in the URI exactly as
               // given, without formatting.
               val amount = intent.getStringExtra("amount") ?: "0"
        val note = "pay for tour activitys"

        val upiUri = generateUpiUri(upiId, name, amount, note)
        qrBitmap = generateQrCode(upiUri, 800)
        imageQr.setImageBitmap(qrBitmap)

        // SHARE
        btnShare.setOnClickListener {
            shareQr()
        }

        // DOWNLOAD
        btnDownload.setOnClickListener {
            saveQrToGallery()
        }

        // SUPPORT
        ivSupport.setOnClickListener  {
            startActivity(Intent(this, ChatSupport::class.java))
        }
    }

    /**
     * Only pn and tn go through URLEncoder (spaces become "+"), while pa and am are inserted
     * verbatim.
     */
    private fun generateUpiUri(upiId: String?, name: String?, amount: String, note: String): String {
        return "upi://pay?pa=$upiId" +
                "&pn=${URLEncoder.encode(name, "UTF-8")}" +
                "&am=$amount" +
                "&cu=INR" +
                "&tn=${URLEncoder.encode(note, "UTF-8")}"
    }

    private fun generateQrCode(text: String, size: Int): Bitmap {
        val writer = QRCodeWriter()
        // QRCodeWriter pads the matrix to the requested dimensions, quiet zone included, so for
        // 800 the matrix is 800×800 and every get(x, y) in the loop below is in range.
        val bitMatrix: BitMatrix =
            writer.encode(text, BarcodeFormat.QR_CODE, size, size)

        // RGB_565 has no alpha channel, which is enough for pure black and white pixels and uses
        // half the memory of ARGB_8888.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)

        // Set modules black, background white
        for (x in 0 until size) {
            for (y in 0 until size) {
                bitmap.setPixel(
                    x,
                    y,
                    if (bitMatrix.get(x, y))
                        Color.BLACK
                    else
                        Color.WHITE
                )
            }
        }
        return bitmap
    }

    private fun shareQr() {
        // The file lives under cacheDir/images, and that path must be declared in the FileProvider
        // registered as "$packageName.provider", or getUriForFile throws.
        val file = File(cacheDir, "images")
        file.mkdirs()

        // The fixed name means each share overwrites the previous qr.png.
        val qrFile = File(file, "qr.png")
        val stream = FileOutputStream(qrFile)
        // PNG is lossless, so the quality value 100 has no effect here.
        qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.close()

        val uri = FileProvider.getUriForFile(
            this,
            "$packageName.provider",
            qrFile
        )

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag the receiving app could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "Share QR"))
    }

    private fun saveQrToGallery() {
        // The millisecond timestamp keeps repeated saves from colliding on the same name.
        val fileName = "QR_" + System.currentTimeMillis() + ".png"

        val outputStream: OutputStream? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    // On Android 10 and above, MediaStore places the entry under Pictures, and the
                    // app needs no storage permission to write its own insert.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                uri?.let { resolver.openOutputStream(it) }
            } else {
                // On older versions the file is opened directly, and a failure there throws
                // instead of yielding null.
                val imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )
                val image = File(imagesDir, fileName)
                FileOutputStream(image)
            }

        // When insert or openOutputStream returns null, nothing is written and the toast says so.
        outputStream?.use {
            // use() closes the stream even if compress throws.
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        Toast.makeText(this, if (outputStream != null) "QR Saved to Gallery" else "QR not saved", Toast.LENGTH_SHORT).show()
    }
}
